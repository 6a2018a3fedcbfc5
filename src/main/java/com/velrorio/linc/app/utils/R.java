package com.velrorio.linc.app.utils;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int anim_fade_in = 2130771980;
        public static int anim_fade_out = 2130771981;
        public static int anim_vf_in = 2130771982;
        public static int anim_vf_out = 2130771983;
        public static int dialog_enter = 2130772000;
        public static int dialog_exit = 2130772001;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int dialog_style_white_container_10dp = 2131230864;
        public static int linc_file_sel_def_btn1 = 2131230887;
        public static int linc_icon_sel_file_camera = 2131230888;
        public static int linc_icon_sel_file_close = 2131230889;
        public static int linc_icon_sel_file_doc = 2131230890;
        public static int linc_icon_sel_file_excel = 2131230891;
        public static int linc_icon_sel_file_music = 2131230892;
        public static int linc_icon_sel_file_other = 2131230893;
        public static int linc_icon_sel_file_pdf = 2131230894;
        public static int linc_icon_sel_file_ppt = 2131230895;
        public static int linc_icon_sel_file_sys = 2131230896;
        public static int linc_icon_sel_file_txt = 2131230897;
        public static int linc_icon_sel_file_video = 2131230898;
        public static int linc_icon_sel_file_zip = 2131230899;
    }

    public static final class id {
        private id() {
        }

        public static int btnCancel = 2131296399;
        public static int btnSure = 2131296409;
        public static int datePicker = 2131296474;
        public static int ivArrow = 2131296606;
        public static int ivBack = 2131296607;
        public static int llData = 2131296657;
        public static int llDir = 2131296658;
        public static int llTitle = 2131296669;
        public static int pb = 2131296782;
        public static int rv = 2131296837;
        public static int rvDir = 2131296839;
        public static int tvBack = 2131296995;
        public static int tvClear = 2131297014;
        public static int tvDir = 2131297018;
        public static int tvDirClose = 2131297019;
        public static int tvEmpty = 2131297024;
        public static int tvFileCount = 2131297026;
        public static int tvFinish = 2131297027;
        public static int tvTitle = 2131297068;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_linc_select_image = 2131492904;
        public static int activity_log_list = 2131492906;
        public static int dialog_select_date_layout = 2131492969;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int linc_icon_sel_file_sel_nor = 2131689517;
        public static int linc_icon_sel_file_sel_sel = 2131689518;
        public static int linc_icon_sel_file_xiala = 2131689519;
    }

    public static final class style {
        private style() {
        }

        public static int BottomFullDialog = 2131951932;
        public static int baseDialogStyle = 2131952768;
        public static int dialog_animation = 2131952772;
    }
}
