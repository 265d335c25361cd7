/*
 * Declares the methods the Cocos script side can call on Android. They cover device and build
 * details, network and environment checks, ads, analytics events, sharing, sign-in, stored
 * strings, loading and banner display, and external navigation. Every getter here returns null, 0
 * or false and every void method has an empty body, so callers receive those defaults and no
 * action is taken.
 */
package com.zentafen.numbers.stardice.protocol;

/**
 * Methods callable from the Cocos side; all of them are placeholder implementations.
 */
public class CocosCallAndroidImpl {
    public String lang(){
        return null;
    }
    public int sdk_int(){
        return 0;
    }
    public String os_ver(){
        return null;
    }
    public String ver(){
        return null;
    }
    public int ver_code(){
        return 0;
    }
    public String channel(){
        return null;
    }
    public String umid(){
        return null;
    }
    public String aid(){
        return null;
    }
    public String dev_model(){
        return null;
    }
    public String dev_fac(){
        return null;
    }
    public String network(){
        return null;
    }
    /**
     * Always reports false, so callers cannot learn from it that the app is in the foreground.
     */
    public boolean isResume(){
        return false;
    }
    public boolean isProxy() {
        return false;
    }
    public boolean isVPN() {
    return false;
  }
    public boolean isRoot() {
    return false;
  }
    public boolean debug() {
        return false;
    }
    /**
     * Reports no network whatever the device state, and network() above returns null.
     */
    public boolean isNetworkAvailable() {
        return false;
    }
    public boolean firebaseIsLogin() {
        return false;
    }

    public void toast(String text){
    }
    /**
     * Both preload checks return false for any callId, and the preload and show calls below do
     * nothing.
     */
    public boolean isPreLoadInterstitialAdSuccess(String callId) {
        return false;
    }
    public boolean isPreLoadVideoAdSuccess(String callId) {
        return false;
    }
    public void preLoadInterstitialAd(String callId){
    }
    public void preLoadVideoAd(String callId){
    }
    public void showInterstitialAd(String callId){
    }
    public void showVideoAd(String callId){
    }
    public void onEvent(String eventId) {
    }
    public void onEventParam(String eventId, String eventConstantParams) {
    }
    public void onEventTime(String eventId, int durationMillis) {
    }
    public void oneKeyShare(String serial) {
    }
    public void copy(String serial) {
    }
    public void update(String downloadUrl) {
    }
    public void facebookLogin() {
    }
    public void googleLogin() {
    }
    public void firebaseSignOut(){
    }
    public void accountKitTokenCheck(String code) {
    }
    public void getFirebaseUserInfo() {
    }
    public void sendUID(String uid) {
    }
    public String getFirebaseToken() {
        return null;
    }
    /**
     * Returns null for any preference name and key.
     */
    public String getString(String sharedPreferenceName, String key){
        return null;
    }
    public void putString(String sharedPreferenceName, String value){
    }
    public void hideLoading() {
    }
    public void showLoading() {
    }
    /**
     * The body is empty, so calling it does not set AppState.directorInitialized, the flag
     * AndroidCallCocosImpl checks before calling into Cocos.
     */
    public void directorInitSuccess(){
    }
    public void exit(){
    }
    public void showBottomBannerAd(){
    }
    public void hideBottomBannerAd(){
    }

    public void openOffWall(String type) {
    }

    public void openWebPage(String url) {
    }

    public void openAppInGooglePlay(String gamePackageName) {
    }

    public void toFeedbackEmail(String emailTo) {
    }

}
