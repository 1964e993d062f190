/*
 * Builds the push switches from the watch's reply to getAppAlertStatus and sends a full
 * AppAlertStatusBean back whenever one changes. The on array in showSwitches, the names array
 * resource and the indices in sendSwitches all use the same 15-entry order, phone through other.
 * Adding or moving an app means changing all three together.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;
import com.example.bozhilun.android.yak.bean.AppAlertStatusBean;

/**
 * Message push: one switch per app whose alerts the watch shows, read from the watch; a switch
 * that is tapped sends every flag back.
 */
public class YakMessagePushFragment extends LazyFragment {

    private View pushView;
    /**
     * Indexed in the same order as the on array; null until showSwitches runs.
     */
    private SwitchCompat[] switches;

    public static YakMessagePushFragment getInstance() {
        return new YakMessagePushFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pushView = inflater.inflate(R.layout.fragment_yak_message_push_layout, container, false);
        ((TextView) pushView.findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_message_push);
        View backImg = pushView.findViewById(R.id.commentB30BackImg);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // The switches exist only once the watch replies; until then the layout stays empty.
        YakBleOperateManager.getInstance().getAppAlertStatus(this::showSwitches);
        return pushView;
    }

    private void showSwitches(AppAlertStatusBean bean) {
        // A reply that arrives after the fragment is detached is dropped.
        if (getActivity() == null) return;
        boolean[] on = {bean.isPhoneStatus(), bean.isSmsStatus(), bean.isQqStatus(), bean.isWeChatStatus(),
                bean.isFacebookStatus(), bean.isTwitterStatus(), bean.isWhatsAppStatus(), bean.isInstagramStatus(),
                bean.isLinkedInStatus(), bean.isMessengerStatus(), bean.isSkypeStatus(), bean.isLineStatus(),
                bean.isSnapchatStatus(), bean.isGmailStatus(), bean.isOtherStatus()};
        // names must have at least 15 entries, one per position of on.
        String[] names = getResources().getStringArray(R.array.yak_message_push_apps);
        LinearLayout lin = pushView.findViewById(R.id.yakMsgPushLin);
        // Old switches are removed, so a second reply replaces the rows instead of adding more.
        lin.removeAllViews();
        switches = new SwitchCompat[on.length];
        for (int i = 0; i < on.length; i++) {
            switches[i] = new SwitchCompat(getActivity());
            switches[i].setText(names[i]);
            // The checked state is set before the listener is attached, so building the rows sends
            // nothing to the watch.
            switches[i].setChecked(on[i]);
            switches[i].setOnCheckedChangeListener((button, isChecked) -> sendSwitches());
            lin.addView(switches[i]);
        }
    }

    private void sendSwitches() {
        // A fresh bean is filled from every switch, so each send carries all 15 flags, not only
        // the one that changed.
        AppAlertStatusBean bean = new AppAlertStatusBean();
        bean.setPhoneStatus(switches[0].isChecked());
        bean.setSmsStatus(switches[1].isChecked());
        bean.setQqStatus(switches[2].isChecked());
        bean.setWeChatStatus(switches[3].isChecked());
        bean.setFacebookStatus(switches[4].isChecked());
        bean.setTwitterStatus(switches[5].isChecked());
        bean.setWhatsAppStatus(switches[6].isChecked());
        bean.setInstagramStatus(switches[7].isChecked());
        bean.setLinkedInStatus(switches[8].isChecked());
        bean.setMessengerStatus(switches[9].isChecked());
        bean.setSkypeStatus(switches[10].isChecked());
        bean.setLineStatus(switches[11].isChecked());
        bean.setSnapchatStatus(switches[12].isChecked());
        bean.setGmailStatus(switches[13].isChecked());
        bean.setOtherStatus(switches[14].isChecked());
        YakBleOperateManager.getInstance().setAppAlertStatus(bean);
    }
}
