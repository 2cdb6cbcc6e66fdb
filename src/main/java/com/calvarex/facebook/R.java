package com.calvarex.facebook;

public final class R {
    public static final class anim {
        public static final int fadein=0x7f040000;
        public static final int fadeout=0x7f040001;
        public static final int magnify=0x7f040002;
    }
    public static final class array {
        public static final int fb_action_array=0x7f070000;
        public static final int interval_titles=0x7f070002;
        public static final int interval_values=0x7f070001;
    }
    public static final class attr {
        public static final int adEventListenerClass=0x7f01000a;
        public static final int adInterval=0x7f010003;
        public static final int animation=0x7f010004;
        public static final int displayMode=0x7f010002;
        public static final int mediaType=0x7f010001;
        public static final int placement=0x7f010000;
        public static final int defaultAdClickThru=0x7f010008;
        public static final int defaultAdImage=0x7f010007;
        public static final int publisherId=0x7f010006;
        public static final int section=0x7f010009;
        public static final int siteId=0x7f010005;
        public static final int renderAdOnCreate=0x7f01000c;
        public static final int requestMode=0x7f01000d;
        public static final int bgColor=0x7f01000e;
        public static final int testMode=0x7f01000b;
        public static final int textColor=0x7f01000f;
        public static final int backgroundColor=0x7f010010;
        public static final int primaryTextColor=0x7f010011;
        public static final int secondaryTextColor=0x7f010012;
        public static final int keywords=0x7f010013;
        public static final int refreshInterval=0x7f010014;
    }
    public static final class color {
        public static final int color_black=0x7f080008;
        public static final int color_blue=0x7f08000b;
        public static final int color_brown=0x7f080007;
        public static final int color_chart_plot=0x7f08000a;
        public static final int color_green=0x7f080005;
        public static final int color_orange=0x7f080004;
        public static final int color_red=0x7f080006;
        public static final int color_white=0x7f080009;
        public static final int color_yellow=0x7f080003;
        public static final int dialog_button_text_color=0x7f080000;
        public static final int label_text_color=0x7f080001;
        public static final int values_text_color=0x7f080002;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int bg_white=0x7f020001;
        public static final int black=0x7f020014;
        public static final int border=0x7f020002;
        public static final int brain=0x7f020003;
        public static final int btn_black=0x7f020004;
        public static final int btn_custom=0x7f020005;
        public static final int btn_orange=0x7f020006;
        public static final int btn_red=0x7f020007;
        public static final int buttmac=0x7f020008;
        public static final int button_dialog=0x7f020009;
        public static final int button_dialog_active=0x7f02000a;
        public static final int button_dialog_not_active=0x7f02000b;
        public static final int dialog_bgr=0x7f02000c;
        public static final int facebook_icon=0x7f02000d;
        public static final int facebook_icon_48x48=0x7f02000e;
        public static final int gloss_label=0x7f02000f;
        public static final int header_facebook=0x7f020010;
        public static final int monk_sm=0x7f020011;
        public static final int sep=0x7f020012;
        public static final int white=0x7f020013;
    }
    public static final class id {
        public static final int actionList=0x7f0b0009;
        public static final int ad=0x7f0b000b;
        public static final int adLayout=0x7f0b0001;
        public static final int board=0x7f0b000e;
        public static final int boardlayout=0x7f0b000d;
        public static final int boardlayout1=0x7f0b000a;
        public static final int brainImage=0x7f0b0017;
        public static final int btnMoreGames=0x7f0b0016;
        public static final int btnNewGame=0x7f0b0018;
        public static final int btnProgress=0x7f0b0019;
        public static final int btnRate=0x7f0b001e;
        public static final int btnSelectColor=0x7f0b002c;
        public static final int btnSelectMusic=0x7f0b002a;
        public static final int btnSettings=0x7f0b0015;
        public static final int btnSubmitRes=0x7f0b001d;
        public static final int btn_Next=0x7f0b000c;
        public static final int btn_all=0x7f0b001c;
        public static final int champs=0x7f0b0025;
        public static final int close=0x7f0b0031;
        public static final int containerId=0x7f0b0013;
        public static final int errorClose=0x7f0b0003;
        public static final int errorDialogTextView=0x7f0b0002;
        public static final int facebookBtn=0x7f0b0021;
        public static final int fb_title_facebook=0x7f0b0006;
        public static final int friendsview=0x7f0b0005;
        public static final int getfriends=0x7f0b0033;
        public static final int howto_text=0x7f0b000f;
        public static final int login=0x7f0b0032;
        public static final int messageCaption=0x7f0b0007;
        public static final int messageText=0x7f0b0008;
        public static final int option_container=0x7f0b0027;
        public static final int place=0x7f0b0010;
        public static final int resultText=0x7f0b0020;
        public static final int resultTextHint=0x7f0b001f;
        public static final int result_layout=0x7f0b001a;
        public static final int rowtext_top=0x7f0b0023;
        public static final int score=0x7f0b0012;
        public static final int scoreChart=0x7f0b0000;
        public static final int scoreRatio=0x7f0b0022;
        public static final int score_text=0x7f0b002f;
        public static final int scores=0x7f0b0026;
        public static final int someLayout=0x7f0b001b;
        public static final int submit=0x7f0b0030;
        public static final int submitlayout=0x7f0b0024;
        public static final int toggleMusic=0x7f0b002b;
        public static final int togglePlaySound=0x7f0b0028;
        public static final int toggleVibration=0x7f0b0029;
        public static final int topControllerContainer=0x7f0b0014;
        public static final int txt=0x7f0b0004;
        public static final int txtColor=0x7f0b002d;
        public static final int user=0x7f0b0011;
        public static final int userinput=0x7f0b002e;
        public static final int wallpost=0x7f0b0034;
    }
    public static final class layout {
        public static final int action_list_item=0x7f030000;
        public static final int chart_layout=0x7f030001;
        public static final int error_dialog_layout=0x7f030002;
        public static final int facevookview=0x7f030003;
        public static final int fbactionview=0x7f030004;
        public static final int frame=0x7f030005;
        public static final int list_item=0x7f030006;
        public static final int logo=0x7f030007;
        public static final int main_activity=0x7f030008;
        public static final int result_layout=0x7f030009;
        public static final int rowlayout=0x7f03000a;
        public static final int score_result_layout=0x7f03000b;
        public static final int scores_list_item=0x7f03000c;
        public static final int settings_activity=0x7f03000d;
        public static final int submit_dialog_layout=0x7f03000e;
    }
    public static final class menu {
        public static final int main_menu=0x7f0a0000;
    }
    public static final class raw {
        public static final int bang_1=0x7f050000;
        public static final int beep=0x7f050001;
        public static final int bgsound=0x7f050002;
        public static final int button_click=0x7f050003;
        public static final int button_error=0x7f050004;
        public static final int button_lucky=0x7f050005;
        public static final int disluck=0x7f050006;
        public static final int luck=0x7f050007;
        public static final int pass=0x7f050008;
        public static final int pop=0x7f050009;
        public static final int start_level=0x7f05000a;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int fb_hello=0x7f060001;
        public static final int friends=0x7f060003;
        public static final int hello=0x7f060004;
        public static final int howto=0x7f060005;
        public static final int post=0x7f060002;
        public static final int warning=0x7f060006;
    }
    public static final class style {
        public static final int Button=0x7f090001;
        public static final int app_theme=0x7f090000;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView={
            0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013,
            0x7f010014
        };
        public static final int com_admob_android_ads_AdView_backgroundColor=0;
        public static final int com_admob_android_ads_AdView_primaryTextColor=1;
        public static final int com_admob_android_ads_AdView_secondaryTextColor=2;
        public static final int com_admob_android_ads_AdView_keywords=3;
        public static final int com_admob_android_ads_AdView_refreshInterval=4;
        public static final int[] com_qwapi_adclient_android_view_QWAdView={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        public static final int com_qwapi_adclient_android_view_QWAdView_adEventListenerClass=10;
        public static final int com_qwapi_adclient_android_view_QWAdView_adInterval=3;
        public static final int com_qwapi_adclient_android_view_QWAdView_animation=4;
        public static final int com_qwapi_adclient_android_view_QWAdView_bgColor=14;
        public static final int com_qwapi_adclient_android_view_QWAdView_defaultAdClickThru=8;
        public static final int com_qwapi_adclient_android_view_QWAdView_defaultAdImage=7;
        public static final int com_qwapi_adclient_android_view_QWAdView_displayMode=2;
        public static final int com_qwapi_adclient_android_view_QWAdView_mediaType=1;
        public static final int com_qwapi_adclient_android_view_QWAdView_placement=0;
        public static final int com_qwapi_adclient_android_view_QWAdView_publisherId=6;
        public static final int com_qwapi_adclient_android_view_QWAdView_renderAdOnCreate=12;
        public static final int com_qwapi_adclient_android_view_QWAdView_requestMode=13;
        public static final int com_qwapi_adclient_android_view_QWAdView_section=9;
        public static final int com_qwapi_adclient_android_view_QWAdView_siteId=5;
        public static final int com_qwapi_adclient_android_view_QWAdView_testMode=11;
        public static final int com_qwapi_adclient_android_view_QWAdView_textColor=15;
    }
}
