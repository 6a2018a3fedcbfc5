package com.zs.app.carservice.enterprise;

public final class R {
    private R() {

    }

    public static final class id {
        private id() {

        }

        public static int iv = 0x7f09015a;
        public static int tv = 0x7f0902dc;
        public static int iivAccount = 0x7f090145;
        public static int rv = 0x7f090245;
        public static int tvHead = 0x7f090307;
        public static int title = 0x7f0902c7;
        public static int llAbout = 0x7f090188;
        public static int webView = 0x7f090359;
        public static int base1 = 0x7f090073;
        public static int titleAccountUnDo  = 0x7f0902c8;
        public static int llAccountUnDo = 0x7f09018a;
        public static int tvBindWx = 0x7f0902e8;
        public static int tvNotification = 0x7f090316;
        public static int tvUpdatePassWord = 0x7f090331;
        public static int tvUpdatePhone = 0x7f090332;
        public static int edtSearch = 0x7f09010c;
        public static int iivBusinessType = 0x7f090147;
        public static int llDriversAdd = 0x7f090194;
        public static int rlMsg = 0x7f09023b;
        public static int rlSys = 0x7f09023d;
        public static int tvBalanceAllocation = 0x7f0902e5;
        public static int tvTypeBalance = 0x7f09032e;
        public static int tvCar = 0x7f0902ec;
        public static int tvCardType = 0x7f0902f2;
        public static int iivBalance = 0x7f090146;
        public static int box2 = 0x7f090083;
        public static int box3 = 0x7f090084;
        public static int edtName = 0x7f090104;
        public static int iivPhone = 0x7f090149;
        public static int boxBalanceCarOutside = 0x7f090088;
        public static int boxECard = 0x7f09008b;
        public static int clInfo = 0x7f0900ba;
        public static int llSure = 0x7f09019b;

        public static int boxBalance = 0x7f090085;
        public static int boxBalanceCarInside = 0x7f090087;

        public static int tvDriverName = 0x7f0902fd;
        public static int tvDriverType = 0x7f0902fe;
        public static int clOrganization = 0x7f0900bf;
        public static int rmb = 0x7f09023f;

        public static int viewAddWidth = 0x7f09034b;
        public static int box1 = 0x7f090082;
        public static int boxOrganization = 0x7f09008c;
        public static int tvOrganization = 0x7f09031a;
        public static int line = 0x7f090181;
        public static int llAccount = 0x7f090189;
        public static int llCarAdd = 0x7f09018e;
        public static int llDrivers = 0x7f090193;
        public static int llRecharge = 0x7f09019a;
        public static int tabLayout1 = 0x7f0902a4;
        public static int tvCarNumber = 0x7f0902ef;
        public static int tvCarType = 0x7f0902f0;
        public static int tvBusinessType = 0x7f0902e9;


        public static int ivStatusBar = 0x7f09016d;
        public static int freshLayout = 0x7f09012c;
        public static int tvDiscount = 0x7f0902fc;
        public static int dateCenter = 0x7f0900d9;
        public static int ll = 0x7f090187;
        public static int llCar = 0x7f09018d;
        public static int llCardWarn = 0x7f090190;
        public static int llCarContainer = 0x7f09018f;

        public static int btn = 0x7f09008d;
        public static int llHead = 0x7f090196;
        public static int tvTitle = 0x7f09032c;

        public static int tvCardNo = 0x7f0902f1;
        public static int tvContactName = 0x7f0902f7;
        public static int tvBalance = 0x7f0902e4;
        public static int llDriversContainer = 0x7f090195;

        public static int tvPhone = 0x7f09031c;
        public static int ivArrow = 0x7f09015e;
        public static int tvMoney = 0x7f09030e;
        public static int ivSetting = 0x7f09016c;
        public static int pb = 0x7f09020e;

        public static int ivSure = 0x7f09016e;
        public static int tvSureName = 0x7f090329;
        public static int tvKeFu = 0x7f09030a;

        public static int tvTime = 0x7f09032a;
        public static int redType = 0x7f090233;
        public static int ivRed = 0x7f09016b;
        public static int tvUnreadCount = 0x7f090330;
        public static int clMyCars = 0x7f0900bd;
        public static int tvMyCars = 0x7f090312;
        public static int clMyDrivers = 0x7f0900be;
        public static int tvMyDrivers = 0x7f090313;
        public static int clMyCards = 0x7f0900bc;
        public static int tvMyCards = 0x7f090311;
        public static int clKeFu = 0x7f0900bb;
        public static int tvNo = 0x7f090315;
        public static int tvTip = 0x7f09032b;
        public static int sv = 0x7f09029f;
        public static int ivHead = 0x7f090165;
        public static int tvName = 0x7f090314;
        public static int tvIdCard = 0x7f090309;
        public static int tvSex = 0x7f090324;
        public static int tvPayable = 0x7f09031b;
        public static int tvCarAttributeCateObj = 0x7f0902ed;
        public static int tvCarNo = 0x7f0902ee;
        public static int tvCate = 0x7f0902f4;
        public static int llKeFu = 0x7f090197;
        public static int btnTransfer = 0x7f09009a;
        public static int iivContactName = 0x7f090148;
        public static int btnState = 0x7f090097;
        public static int llBtn = 0x7f09018c;
        public static int edtRechargeValue = 0x7f09010a;
        public static int edtRemark = 0x7f09010b;
        public static int tvValue = 0x7f090334;
        public static int ivCleanStart = 0x7f090161;
        public static int ivCleanEnd = 0x7f090160;
        public static int tvPrice = 0x7f09031d;
        public static int tvAmount = 0x7f0902e2;
        public static int ivFreeze = 0x7f090164;
        public static int ivClose = 0x7f090162;
        public static int tvProductType = 0x7f09031f;
        public static int rvCardType = 0x7f090246;
        public static int tvStartTime = 0x7f090325;
        public static int tvEndTime = 0x7f090301;
        public static int rvFreezeState = 0x7f090248;
        public static int tvRemark = 0x7f090320;
        public static int tvType = 0x7f09032d;
        public static int tvOperator = 0x7f090318;
        public static int tvContent = 0x7f0902f8;
        public static int tvLogout = 0x7f09030d;
        public static int llNotification = 0x7f090199;
        public static int tvOrderNumber = 0x7f090319;
        public static int tvPrivacy = 0x7f09031e;
        public static int tvVersion = 0x7f090335;
        public static int tabLayout = 0x7f0902a3;

        public static int tvTypeSys = 0x7f09032f;
        public static int llBottom = 0x7f09018b;
        public static int tvUpdateState = 0x7f090333;
        public static int tvBalanceLeft = 0x7f0902e6;
        public static int tvBalanceWarn = 0x7f0902e7;
        public static int tvCardWarn = 0x7f0902f3;
        public static int tvScreen = 0x7f090322;
        public static int tvSearch = 0x7f090323;
        public static int banner = 0x7f09006e;
        public static int boxBalanceAllocation = 0x7f090086;
        public static int boxCars = 0x7f090089;
        public static int boxDrivers = 0x7f09008a;
        public static int edtMoney = 0x7f090103;
        public static int ivXiaoXi = 0x7f09016f;
        public static int llTitle = 0x7f09019d;
        public static int tvAbout = 0x7f0902e0;
        public static int tvAccount = 0x7f0902e1;
        public static int tvDrivers = 0x7f0902ff;
        public static int tvHeadTitle = 0x7f090308;
        public static int tvNumberL = 0x7f090317;
        public static int tvState = 0x7f090326;
        public static int tvSure = 0x7f090328;
        public static int vp = 0x7f090356;
    }

    public static final class layout {
        private layout() {

        }

        public static int view_index_price_box = 0x7f0c00cf;
        public static int view_statistic_detail_tab1_layout = 0x7f0c00d4;
        public static int activity_card_create = 0x7f0c0023;
        public static int adapter_statistic_detail_list_layout = 0x7f0c0042;
        public static int activity_driver_or_car_list = 0x7f0c0026;
        public static int adapter_branch_list_layout = 0x7f0c003a;
        public static int view_index_consume_box = 0x7f0c00ce;
        public static int adapter_car_list = 0x7f0c003b;
        public static int adapter_driver_list = 0x7f0c003e;
        public static int adapter_select_driver_layout = 0x7f0c0041;
        public static int activity_card_list = 0x7f0c0025;
        public static int activity_organization_list = 0x7f0c0030;
        public static int activity_car_list = 0x7f0c0022;
        public static int dialog_recharge_layout = 0x7f0c0067;
        public static int activity_statistic_detail = 0x7f0c0034;
        public static int adapter_banner_layout = 0x7f0c0039;
        public static int activity_car_detail = 0x7f0c0021;
        public static int adapter_car_oil_list = 0x7f0c003c;
        public static int activity_card_detail = 0x7f0c0024;
        public static int dialog_transfer_layout = 0x7f0c006a;
        public static int fragment_user_center_layout = 0x7f0c006d;
        public static int fragment_index_layout = 0x7f0c006b;
        public static int dialog_card_screen_layout = 0x7f0c0065;
        public static int activity_my_notification = 0x7f0c002f;
        public static int adapter_card_list = 0x7f0c003d;
        public static int activity_branch_detail = 0x7f0c001f;
        public static int adapter_msg_list_layout = 0x7f0c0040;
        public static int activity_about = 0x7f0c001c;
        public static int activity_msg_detail = 0x7f0c002d;
        public static int activity_setting = 0x7f0c0033;
        public static int dialog_recycle_layout = 0x7f0c0068;
        public static int activity_account_config = 0x7f0c001d;
        public static int fragment_statistic_layout = 0x7f0c006c;
        public static int activity_msg_list = 0x7f0c002e;


    }

    public static final class drawable {
        private drawable() {

        }

        public static int logo_enterprise = 0x7f0800c2;
        public static int style_index_container = 0x7f08014c;
        public static int logo_enterprise_small = 0x7f0800c3;
        public static int app_welcome_style = 0x7f08007f;
    }

    public static final class attr {
        private attr() {

        }

        public static int wdb_tip = 0x7f0405b6;
        public static int wdb_textColor = 0x7f0405b5;
        public static int wdb_bgr = 0x7f0405b4;

        public static int index_box_tip = 0x7f040284;
        public static int index_box2_tip = 0x7f040283;
    }

    public static final class dimen {
        private dimen() {

        }

        public static int index_line_height = 0x7f0700ae;
    }

    public static final class style {
        private style() {

        }

        public static int welcomeTheme = 0x7f130487;
    }

    public static final class styleable {
        private styleable() {

        }

        public static int[] ViewIndexConsumeBox = new int[]{0x7f040283};
        public static int ViewIndexConsumeBox_index_box2_tip = 0;

        public static int[] ViewIndexPriceBox = new int[]{0x7f040284};
        public static int ViewIndexPriceBox_index_box_tip = 0;

        public static int WorkDesktopBox_wdb_bgr = 0;
        public static int WorkDesktopBox_wdb_textColor = 1;
        public static int WorkDesktopBox_wdb_tip = 2;
        public static int[] WorkDesktopBox = new int[]{0x7f0405b4, 0x7f0405b5, 0x7f0405b6};

    }
}
