package com.example.bozhilun.android.b30.service;

import android.content.Context;
import android.content.Intent;

import com.evmero.protocol.VPOperateManager;
import com.evmero.protocol.listener.base.IConnectResponse;
import com.evmero.protocol.listener.data.IPwdDataListener;
import com.example.bozhilun.android.MyApp;
import com.example.bozhilun.android.bleutil.MyCommandManager;
import com.suchengkeji.android.w30sblelibrary.utils.SharedPreferencesUtils;

/**
 * The EVMERO connect route: links the watch through VPOperateManager, sends the password saved
 * for its MAC ("0000" when none) and tells the search screen by broadcast: connected, password
 * wanted (CHANGEPASS) or disconnected.
 */
public class B30ConnStateService {
    private static final String PWD_KEY = "b30_pwd_";
    private String connMac;
    private String connName;

    public void connB30ConnBle(final String mac, String name) {
        connMac = mac;
        connName = name;
        final VPOperateManager vpOperateManager = MyApp.getInstance().getVpOperateManager();
        vpOperateManager.connect(mac, new IConnectResponse() {
            @Override
            public void connectState(boolean connected) {
                if (!connected) {
                    MyCommandManager.DEVICENAME = null;
                    MyCommandManager.ADDRESS = null;
                    sendBroadcast("com.example.bozhilun.android.b30.disconnected");
                    return;
                }
                final String pwd = (String) SharedPreferencesUtils.getParam(MyApp.getContext(), PWD_KEY + mac, "0000");
                vpOperateManager.password(pwd, new IPwdDataListener() {
                    @Override
                    public void onPwdDataChange(boolean right) {
                        if (right) {
                            connected(pwd);
                        } else {
                            sendBroadcast("com.example.bozhilun.android.siswatch.CHANGEPASS");
                        }
                    }
                });
            }
        });
    }

    /** Tries the typed password on the watch that asked for one. */
    public void continuteConn(final String pwd, final VerB30PwdListener verB30PwdListener) {
        MyApp.getInstance().getVpOperateManager().password(pwd, new IPwdDataListener() {
            @Override
            public void onPwdDataChange(boolean right) {
                if (right) {
                    verB30PwdListener.verPwdSucc();
                    connected(pwd);
                } else {
                    verB30PwdListener.verPwdFailed();
                }
            }
        });
    }

    private void connected(String pwd) {
        Context context = MyApp.getContext();
        SharedPreferencesUtils.setParam(context, PWD_KEY + connMac, pwd);
        SharedPreferencesUtils.saveObject(context, "mylanya", connName);
        SharedPreferencesUtils.saveObject(context, "mylanmac", connMac);
        MyCommandManager.DEVICENAME = connName;
        MyCommandManager.ADDRESS = connMac;
        MyApp.getInstance().setMacAddress(connMac);
        sendBroadcast("com.example.bozhilun.android.b31.connected");
    }

    private void sendBroadcast(String action) {
        MyApp.getInstance().sendBroadcast(new Intent(action));
    }
}
