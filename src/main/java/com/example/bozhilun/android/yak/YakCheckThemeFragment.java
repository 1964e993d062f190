/*
 * Sets up its title bar and back button, then asks YakBleOperateManager to read the watch's face
 * count and current face and fills a RadioGroup from the answer. Picking a face sends its
 * zero-based index, together with the count, through selectYakWatchFace. The back image pops the
 * parent back stack.
 */
package com.example.bozhilun.android.yak;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.bozhilun.android.R;
import com.example.bozhilun.android.h8.LazyFragment;

/**
 * The watch faces: one entry per face the watch holds, its current one checked; picking one
 * sends it to the watch.
 */
public class YakCheckThemeFragment extends LazyFragment {

    private View themeView;

    public static YakCheckThemeFragment getInstance() {
        return new YakCheckThemeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        themeView = inflater.inflate(R.layout.fragment_yak_theme_layout, container, false);
        ((TextView) themeView.findViewById(R.id.commentB30TitleTv)).setText(R.string.yak_watch_theme);
        View backImg = themeView.findViewById(R.id.commentB30BackImg);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        // The answer arrives later through showFaces, which checks for a detached fragment before
        // touching any view.
        YakBleOperateManager.getInstance().readYakWatch(this::showFaces);
        return themeView;
    }

    private void showFaces(int watchFaceCount, int currWatchIndex) {
        if (getActivity() == null) return;
        RadioGroup group = themeView.findViewById(R.id.yakThemeRadioGroup);
        // The listener is removed before rebuilding and set again only after check, so building
        // the list and marking the current face never send a face change back to the watch.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        for (int i = 0; i < watchFaceCount; i++) {
            RadioButton face = new RadioButton(getActivity());
            // Ids start at 1 because view ids should be positive: with 3 faces and current index 2
            // the third button is checked, and picking id 1 sends index 0.
            face.setId(i + 1);
            face.setText(getString(R.string.yak_watch_face, i + 1));
            group.addView(face);
        }
        group.check(currWatchIndex + 1);
        group.setOnCheckedChangeListener((g, checkedId) ->
                YakBleOperateManager.getInstance().selectYakWatchFace(watchFaceCount, checkedId - 1));
    }
}
