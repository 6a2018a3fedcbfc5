package com.zs.app.carservice.base;

public final class R {

    public static final class attr {
        public static int ccv_content = 2130968780;
        public static int ccv_title = 2130968781;
        public static int et_edit_length = 2130969065;
        public static int et_hint = 2130969066;
        public static int et_is_edit = 2130969067;
        public static int et_show_red = 2130969068;
        public static int et_title = 2130969069;
        public static int iiv_detail = 2130969208;
        public static int iiv_gravity = 2130969209;
        public static int iiv_src = 2130969210;
        public static int iiv_title = 2130969211;
        public static int input_bgr = 2130969227;
        public static int input_bgr_radius = 2130969228;
        public static int input_hint = 2130969229;
        public static int input_icon = 2130969230;
        public static int input_imeOptions = 2130969231;
        public static int input_is_password = 2130969232;
        public static int input_max_length = 2130969233;
        public static int title_bar_auto_bgr = 2130969967;
        public static int title_bar_back_btn = 2130969968;
        public static int title_bar_text = 2130969969;

        private attr() {
        }
    }

    public static final class color {
        public static int black = 2131099694;
        public static int blue = 2131099695;
        public static int edtTextColorDefault = 2131099752;
        public static int gray = 2131099757;
        public static int grayDark = 2131099758;
        public static int grayLight = 2131099759;
        public static int grayLight1 = 2131099760;
        public static int green = 2131099761;
        public static int headerTextColor = 2131099762;
        public static int main = 2131100177;
        public static int mainLight = 2131100178;
        public static int mainLight1 = 2131100179;
        public static int mainLight2 = 2131100180;
        public static int mainLight3 = 2131100181;
        public static int mainLight4 = 2131100182;
        public static int mainLight5 = 2131100183;
        public static int orange = 2131100397;
        public static int purple_200 = 2131100458;
        public static int purple_500 = 2131100459;
        public static int purple_700 = 2131100460;
        public static int red = 2131100465;
        public static int redPress = 2131100466;
        public static int teal = 2131100479;
        public static int teal_200 = 2131100480;
        public static int teal_700 = 2131100481;
        public static int textColor = 2131100482;
        public static int trans100 = 2131100485;
        public static int white = 2131100486;
        public static int windowBackground = 2131100487;
        public static int yellow = 2131100488;

        private color() {
        }
    }

    public static final class drawable {
        public static int img_error = 2131230877;
        public static int style_btn_def = 2131231051;
        public static int style_white_container_10dp = 2131231053;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn = 2131296397;
        public static int btnSure = 2131296409;
        public static int cb = 2131296427;
        public static int edt = 2131296513;
        public static int edtCode = 2131296514;
        public static int edtOld = 2131296517;
        public static int edtPhone = 2131296519;
        public static int edtPwd = 2131296520;
        public static int edtPwd1 = 2131296521;
        public static int edtSearch = 2131296524;
        public static int fl = 2131296547;
        public static int freshLayout = 2131296556;
        public static int iv = 2131296602;
        public static int iv1 = 2131296603;
        public static int iv2 = 2131296604;
        public static int iv3 = 2131296605;
        public static int ivBack = 2131296607;
        public static int ivClose = 2131296610;
        public static int ivPwd = 2131296618;
        public static int ivStatusBar = 2131296621;
        public static int l3 = 2131296632;
        public static int line = 2131296641;
        public static int llTabLayout = 2131296668;
        public static int pb = 2131296782;
        public static int rl1 = 2131296825;
        public static int rl2 = 2131296826;
        public static int rv = 2131296837;
        public static int sView = 2131296843;
        public static int title = 2131296967;
        public static int tv = 2131296988;
        public static int tv1 = 2131296989;
        public static int tv2 = 2131296990;
        public static int tv3 = 2131296991;
        public static int tvBack = 2131296995;
        public static int tvCancel = 2131297003;
        public static int tvContent = 2131297016;
        public static int tvDelete = 2131297017;
        public static int tvGetCode = 2131297030;
        public static int tvKey = 2131297035;
        public static int tvMsgCount = 2131297039;
        public static int tvSubmit = 2131297063;
        public static int tvSure = 2131297064;
        public static int tvTime = 2131297066;
        public static int tvTip = 2131297067;
        public static int tvTitle = 2131297068;
        public static int tvValue = 2131297076;
        public static int tvVersion = 2131297077;
        public static int webView = 2131297113;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_account_destroy = 2131492894;
        public static int activity_camera = 2131492896;
        public static int activity_main = 2131492908;
        public static int activity_pass_word = 2131492913;
        public static int activity_phone_code = 2131492914;
        public static int activity_update_app = 2131492917;
        public static int activity_update_password = 2131492918;
        public static int activity_update_phone = 2131492919;
        public static int activity_web = 2131492920;
        public static int adapter_file_media_layout = 2131492927;
        public static int dialog_bottom_select_layout = 2131492963;
        public static int fresh_and_rv_layout = 2131492974;
        public static int line15 = 2131492982;
        public static int view_index_tab_layout = 2131493072;
        public static int view_info_item_layout = 2131493073;
        public static int view_my_title_bar_layout = 2131493074;
        public static int view_pass_word_layout = 2131493075;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int about_img_banner = 2131689472;
        public static int adress_icon_left = 2131689473;
        public static int biaoti = 2131689474;
        public static int biaotitubiao = 2131689475;
        public static int cheliang = 2131689476;
        public static int chose_icon_nor = 2131689477;
        public static int chose_icon_sel = 2131689478;
        public static int dianzika = 2131689479;
        public static int dianzikachongzhi = 2131689480;
        public static int dianzikashuliangkapian = 2131689481;
        public static int dongjiejiaobiao = 2131689482;
        public static int fenzhijigou = 2131689483;
        public static int fenzhijigou_wushuju = 2131689484;
        public static int home_banner = 2131689485;
        public static int hongdian = 2131689486;
        public static int huishoudianzikayue = 2131689487;
        public static int icn_chongzhichenggong = 2131689488;
        public static int icon_baoxian = 2131689489;
        public static int icon_daikuan = 2131689490;
        public static int icon_detele = 2131689491;
        public static int icon_file_add = 2131689492;
        public static int icon_home = 2131689493;
        public static int icon_home_nor = 2131689494;
        public static int icon_home_sel = 2131689495;
        public static int icon_huodongxiaoxi = 2131689496;
        public static int icon_kaipiaochengg = 2131689497;
        public static int icon_logo = 2131689498;
        public static int icon_mine_nor = 2131689499;
        public static int icon_mine_sel = 2131689500;
        public static int icon_moren = 2131689501;
        public static int icon_right = 2131689502;
        public static int icon_tongji_nor = 2131689503;
        public static int icon_tongji_sel = 2131689504;
        public static int icon_tongzhigongg = 2131689505;
        public static int icon_web_title = 2131689506;
        public static int icon_weixiu = 2131689507;
        public static int icon_xiaoxi = 2131689508;
        public static int icon_yueyujin = 2131689509;
        public static int img_banner = 2131689510;
        public static int img_kapian = 2131689511;
        public static int juxing27kaobei4 = 2131689512;
        public static int juxing29kaobei4 = 2131689513;
        public static int juxing29kaobei5 = 2131689514;
        public static int juxing29kaobei6 = 2131689515;
        public static int lianxikefu = 2131689516;
        public static int logo = 2131689520;
        public static int mengyoucheliangfuwupingtai = 2131689521;
        public static int mima = 2131689522;
        public static int page_icon_details = 2131689523;
        public static int personal_icon_more = 2131689524;
        public static int personal_img_banner = 2131689525;
        public static int personal_img_banner_1 = 2131689526;
        public static int personal_img_banner_2 = 2131689527;
        public static int personal_img_banner_3 = 2131689528;
        public static int shaixuantubiao = 2131689529;
        public static int shangsheng = 2131689530;
        public static int shanjiantubiao = 2131689531;
        public static int shezhi = 2131689532;
        public static int shoujihao = 2131689533;
        public static int siji = 2131689534;
        public static int sousuotubiao = 2131689535;
        public static int tianjiadianzika = 2131689536;
        public static int tianjiatubiao = 2131689537;
        public static int tianjiatubiao_1 = 2131689538;
        public static int wodecheliangtubiao = 2131689539;
        public static int wodedianzika = 2131689540;
        public static int wodesiji = 2131689541;
        public static int xiajiang = 2131689542;
        public static int xianshi = 2131689543;
        public static int xuanzhong = 2131689544;
        public static int xuanzhongtubiao = 2131689545;
        public static int yanzhengma = 2131689546;
        public static int yincang = 2131689547;
        public static int yujingtubiao = 2131689548;
        public static int yujingtubiaokaobei = 2131689549;
        public static int zhuyi = 2131689550;

        private mipmap() {
        }
    }

    public static final class string {
        public static int accountDestroy1 = 2131886107;
        public static int accountDestroy2 = 2131886108;
        public static int accountDestroy3 = 2131886109;
        public static int privacy = 2131886284;
        public static int privacyUrl = 2131886285;

        private string() {
        }
    }

    public static final class style {
        public static int BottomFullDialog = 2131951932;
        public static int LightInAndOut = 2131951938;
        public static int MyTabItemText1 = 2131951960;
        public static int StyleUnReadCount = 2131952058;
        public static int ThemeMain = 2131952281;
        public static int anim_fade = 2131952767;
        public static int defBtn = 2131952770;
        public static int dialog1 = 2131952771;
        public static int dialog_animation = 2131952772;

        private style() {
        }
    }

    public static final class styleable {
        public static int MyCardContainerView_ccv_content = 0;
        public static int MyCardContainerView_ccv_title = 1;
        public static int MyEditAndTextView_et_edit_length = 0;
        public static int MyEditAndTextView_et_hint = 1;
        public static int MyEditAndTextView_et_is_edit = 2;
        public static int MyEditAndTextView_et_show_red = 3;
        public static int MyEditAndTextView_et_title = 4;
        public static int MyInfoItemView_iiv_detail = 0;
        public static int MyInfoItemView_iiv_gravity = 1;
        public static int MyInfoItemView_iiv_src = 2;
        public static int MyInfoItemView_iiv_title = 3;
        public static int MyLoginInputView_input_bgr = 0;
        public static int MyLoginInputView_input_bgr_radius = 1;
        public static int MyLoginInputView_input_hint = 2;
        public static int MyLoginInputView_input_icon = 3;
        public static int MyLoginInputView_input_imeOptions = 4;
        public static int MyLoginInputView_input_is_password = 5;
        public static int MyLoginInputView_input_max_length = 6;
        public static int MyTitleBar_title_bar_auto_bgr = 0;
        public static int MyTitleBar_title_bar_back_btn = 1;
        public static int MyTitleBar_title_bar_text = 2;
        public static int[] MyCardContainerView = {R.attr.ccv_content, R.attr.ccv_title};
        public static int[] MyEditAndTextView = {R.attr.et_edit_length, R.attr.et_hint, R.attr.et_is_edit, R.attr.et_show_red, R.attr.et_title};
        public static int[] MyInfoItemView = {R.attr.iiv_detail, R.attr.iiv_gravity, R.attr.iiv_src, R.attr.iiv_title};
        public static int[] MyLoginInputView = {R.attr.input_bgr, R.attr.input_bgr_radius, R.attr.input_hint, R.attr.input_icon, R.attr.input_imeOptions, R.attr.input_is_password, R.attr.input_max_length};
        public static int[] MyTitleBar = {R.attr.title_bar_auto_bgr, R.attr.title_bar_back_btn, R.attr.title_bar_text};

        private styleable() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132082689;
        public static int data_extraction_rules = 2132082690;
        public static int filepaths = 2132082691;
        public static int network_security = 2132082692;

        private xml() {
        }
    }

    private R() {
    }
}
