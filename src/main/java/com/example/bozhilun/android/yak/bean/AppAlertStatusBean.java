/*
 * Holds one on/off flag per app for the watch's alert settings. It is filled from the read reply
 * or from the message-push switches, and YakConstant.setAppAlertStatus packs it into four bytes. A
 * new bean starts with every flag false. The accessors are plain reads and writes with no checks.
 */
package com.example.bozhilun.android.yak.bean;

/**
 * The watch's app-alert switches, one flag each.
 */
public class AppAlertStatusBean {
    /**
     * Phone is flag 0 in setAppAlertStatus, bit 0 of the first byte; phone through instagram fill
     * bits 0 to 7 of that byte in field order.
     */
    private boolean phoneStatus;
    private boolean smsStatus;
    private boolean qqStatus;
    private boolean weChatStatus;
    private boolean facebookStatus;
    private boolean twitterStatus;
    private boolean whatsAppStatus;
    private boolean instagramStatus;
    /**
     * LinkedIn through line are flags 8 to 11, bits 0 to 3 of the second byte; bits 4 to 7 stay
     * zero.
     */
    private boolean linkedInStatus;
    private boolean messengerStatus;
    private boolean skypeStatus;
    private boolean lineStatus;
    /**
     * Snapchat and gmail are flags 16 and 17, bits 0 and 1 of the third byte, though they are
     * switches 12 and 13 in the message-push list.
     */
    private boolean snapchatStatus;
    private boolean gmailStatus;
    /**
     * Other is flag 31, the top bit of the fourth byte, and the last switch, index 14.
     */
    private boolean otherStatus;

    public boolean isPhoneStatus() {
        return phoneStatus;
    }

    public void setPhoneStatus(boolean phoneStatus) {
        this.phoneStatus = phoneStatus;
    }

    public boolean isSmsStatus() {
        return smsStatus;
    }

    public void setSmsStatus(boolean smsStatus) {
        this.smsStatus = smsStatus;
    }

    public boolean isQqStatus() {
        return qqStatus;
    }

    public void setQqStatus(boolean qqStatus) {
        this.qqStatus = qqStatus;
    }

    public boolean isWeChatStatus() {
        return weChatStatus;
    }

    public void setWeChatStatus(boolean weChatStatus) {
        this.weChatStatus = weChatStatus;
    }

    public boolean isFacebookStatus() {
        return facebookStatus;
    }

    public void setFacebookStatus(boolean facebookStatus) {
        this.facebookStatus = facebookStatus;
    }

    public boolean isTwitterStatus() {
        return twitterStatus;
    }

    public void setTwitterStatus(boolean twitterStatus) {
        this.twitterStatus = twitterStatus;
    }

    public boolean isWhatsAppStatus() {
        return whatsAppStatus;
    }

    public void setWhatsAppStatus(boolean whatsAppStatus) {
        this.whatsAppStatus = whatsAppStatus;
    }

    public boolean isInstagramStatus() {
        return instagramStatus;
    }

    public void setInstagramStatus(boolean instagramStatus) {
        this.instagramStatus = instagramStatus;
    }

    public boolean isLinkedInStatus() {
        return linkedInStatus;
    }

    public void setLinkedInStatus(boolean linkedInStatus) {
        this.linkedInStatus = linkedInStatus;
    }

    public boolean isMessengerStatus() {
        return messengerStatus;
    }

    public void setMessengerStatus(boolean messengerStatus) {
        this.messengerStatus = messengerStatus;
    }

    public boolean isSkypeStatus() {
        return skypeStatus;
    }

    public void setSkypeStatus(boolean skypeStatus) {
        this.skypeStatus = skypeStatus;
    }

    public boolean isLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(boolean lineStatus) {
        this.lineStatus = lineStatus;
    }

    public boolean isSnapchatStatus() {
        return snapchatStatus;
    }

    public void setSnapchatStatus(boolean snapchatStatus) {
        this.snapchatStatus = snapchatStatus;
    }

    public boolean isGmailStatus() {
        return gmailStatus;
    }

    public void setGmailStatus(boolean gmailStatus) {
        this.gmailStatus = gmailStatus;
    }

    public boolean isOtherStatus() {
        return otherStatus;
    }

    public void setOtherStatus(boolean otherStatus) {
        this.otherStatus = otherStatus;
    }
}
