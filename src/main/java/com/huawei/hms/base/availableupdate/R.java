package com.huawei.hms.base.availableupdate;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int emui_color_gray_1 = 2131099933;
        public static final int emui_color_gray_10 = 2131099934;
        public static final int emui_color_gray_7 = 2131099935;
        public static final int upsdk_color_gray_1 = 2131100182;
        public static final int upsdk_color_gray_10 = 2131100183;
        public static final int upsdk_color_gray_7 = 2131100184;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int upsdk_margin_l = 2131165957;
        public static final int upsdk_margin_m = 2131165958;
        public static final int upsdk_margin_xs = 2131165959;
        public static final int upsdk_master_body_2 = 2131165960;
        public static final int upsdk_master_subtitle = 2131165961;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int upsdk_cancel_bg = 2131231814;
        public static final int upsdk_cancel_normal = 2131231815;
        public static final int upsdk_cancel_pressed_bg = 2131231816;
        public static final int upsdk_third_download_bg = 2131231817;
    }

    public static final class id {
        private id() {
        }

        public static final int action = 2131296339;
        public static final int allsize_textview = 2131296414;
        public static final int appsize_textview = 2131296427;
        public static final int cancel_bg = 2131296612;
        public static final int cancel_imageview = 2131296614;
        public static final int content_layout = 2131296702;
        public static final int content_textview = 2131296703;
        public static final int divider = 2131296767;
        public static final int download_info_progress = 2131296768;
        public static final int enable_service_text = 2131296799;
        public static final int hms_message_text = 2131296929;
        public static final int hms_progress_bar = 2131296930;
        public static final int hms_progress_text = 2131296931;
        public static final int name_layout = 2131297524;
        public static final int name_textview = 2131297525;
        public static final int scroll_layout = 2131297748;
        public static final int size_layout = 2131297798;
        public static final int third_app_dl_progress_text = 2131297946;
        public static final int third_app_dl_progressbar = 2131297947;
        public static final int third_app_warn_text = 2131297948;
        public static final int version_layout = 2131298357;
        public static final int version_textview = 2131298358;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_endisable_service = 2131492926;
        public static final int hms_download_progress = 2131493281;
        public static final int upsdk_app_dl_progress_dialog = 2131493577;
        public static final int upsdk_ota_update_view = 2131493578;
    }

    public static final class string {
        private string() {
        }

        public static final int ag_sdk_cbg_root = 2131886173;
        public static final int hms_abort = 2131886837;
        public static final int hms_abort_message = 2131886838;
        public static final int hms_bindfaildlg_message = 2131886839;
        public static final int hms_bindfaildlg_title = 2131886840;
        public static final int hms_cancel = 2131886841;
        public static final int hms_cancel_after_cancel = 2131886842;
        public static final int hms_cancel_install_message = 2131886843;
        public static final int hms_check_failure = 2131886844;
        public static final int hms_checking = 2131886845;
        public static final int hms_confirm = 2131886846;
        public static final int hms_download_failure = 2131886847;
        public static final int hms_download_no_space = 2131886848;
        public static final int hms_download_retry = 2131886849;
        public static final int hms_downloading_loading = 2131886850;
        public static final int hms_install = 2131886851;
        public static final int hms_install_after_cancel = 2131886852;
        public static final int hms_install_message = 2131886853;
        public static final int hms_is_spoof = 2131886854;
        public static final int hms_retry = 2131886858;
        public static final int hms_spoof_hints = 2131886859;
        public static final int hms_update = 2131886860;
        public static final int hms_update_continue = 2131886861;
        public static final int hms_update_message = 2131886862;
        public static final int hms_update_message_new = 2131886863;
        public static final int hms_update_nettype = 2131886864;
        public static final int hms_update_title = 2131886865;
        public static final int upsdk_app_download_info_new = 2131887336;
        public static final int upsdk_app_download_installing = 2131887337;
        public static final int upsdk_app_size = 2131887338;
        public static final int upsdk_app_version = 2131887339;
        public static final int upsdk_appstore_install = 2131887340;
        public static final int upsdk_cancel = 2131887341;
        public static final int upsdk_checking_update_prompt = 2131887342;
        public static final int upsdk_choice_update = 2131887343;
        public static final int upsdk_detail = 2131887344;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131887345;
        public static final int upsdk_mobile_dld_warn = 2131887346;
        public static final int upsdk_no_available_network_prompt_toast = 2131887347;
        public static final int upsdk_ota_app_name = 2131887348;
        public static final int upsdk_ota_cancel = 2131887349;
        public static final int upsdk_ota_force_cancel_new = 2131887350;
        public static final int upsdk_ota_notify_updatebtn = 2131887351;
        public static final int upsdk_ota_title = 2131887352;
        public static final int upsdk_storage_utils = 2131887353;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131887354;
        public static final int upsdk_third_app_dl_install_failed = 2131887355;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131887356;
        public static final int upsdk_update_check_no_new_version = 2131887357;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_Translucent = 2131951854;
    }

}
