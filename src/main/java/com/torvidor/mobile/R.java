package com.torvidor.mobile;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static int colorPrimary = 2131099718;
    public static int iconBackground = 2131099824;
    public static int splashscreen_background = 2131100744;
  }

  public static final class drawable {
    private drawable() {}

    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_arrow_down = 2131230760;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_arrow_right = 2131230761;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_checkmark = 2131230762;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_error = 2131230763;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_file = 2131230764;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_forward = 2131230765;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_pkg = 2131230766;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_reactnavigation_elements_backicon = 2131230767;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_reactnavigation_elements_backiconmask = 2131230768;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_reactnavigation_elements_clearicon = 2131230769;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_reactnavigation_elements_closeicon = 2131230770;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_reactnavigation_elements_searchicon = 2131230771;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_sitemap = 2131230772;
    public static int __node_modules_pnpm_exporouter57022_cfca90a3fad8d9ee8721039c284617db_node_modules_exporouter_assets_unmatched = 2131230773;
    public static int __node_modules_pnpm_maplibremaplibrereactna_0a3e3df50773a3ed4c6d67353d920baf_node_modules_maplibre_maplibrereactnative_lib_commonjs_assets_heading = 2131230774;
    public static int assets_brand_aida = 2131230854;
    public static int assets_brand_logo = 2131230855;
    public static int assets_brand_logotext = 2131230856;
    public static int ic_launcher_background = 2131230994;
    public static int rn_edit_text_material = 2131231182;
    public static int splashscreen_logo = 2131231184;
  }

  public static final class integer {
    private integer() {}

    public static int react_native_dev_server_port = 2131427402;
  }

  public static final class mipmap {
    private mipmap() {}

    public static int ic_launcher = 2131689472;
    public static int ic_launcher_foreground = 2131689473;
    public static int ic_launcher_round = 2131689474;
  }

  public static final class raw {
    private raw() {}

    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_100thin_lexend_100thin = 2131820544;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_200extralight_lexend_200extralight = 2131820545;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_300light_lexend_300light = 2131820546;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_400regular_lexend_400regular = 2131820547;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_500medium_lexend_500medium = 2131820548;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_600semibold_lexend_600semibold = 2131820549;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_700bold_lexend_700bold = 2131820550;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_800extrabold_lexend_800extrabold = 2131820551;
    public static int __node_modules_pnpm_expogooglefontslexend041_node_modules_expogooglefonts_lexend_900black_lexend_900black = 2131820552;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_200extralight_manrope_200extralight = 2131820553;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_300light_manrope_300light = 2131820554;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_400regular_manrope_400regular = 2131820555;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_500medium_manrope_500medium = 2131820556;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_600semibold_manrope_600semibold = 2131820557;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_700bold_manrope_700bold = 2131820558;
    public static int __node_modules_pnpm_expogooglefontsmanrope042_node_modules_expogooglefonts_manrope_800extrabold_manrope_800extrabold = 2131820559;
    public static int __node_modules_pnpm_expogooglefontsmaterialsymbols0444_node_modules_expogooglefonts_materialsymbols_400regular_materialsymbols_400regular = 2131820560;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_200extralight_italic_sourceserif4_200extralight_italic = 2131820561;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_200extralight_sourceserif4_200extralight = 2131820562;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_300light_italic_sourceserif4_300light_italic = 2131820563;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_300light_sourceserif4_300light = 2131820564;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_400regular_italic_sourceserif4_400regular_italic = 2131820565;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_400regular_sourceserif4_400regular = 2131820566;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_500medium_italic_sourceserif4_500medium_italic = 2131820567;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_500medium_sourceserif4_500medium = 2131820568;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_600semibold_italic_sourceserif4_600semibold_italic = 2131820569;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_600semibold_sourceserif4_600semibold = 2131820570;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_700bold_italic_sourceserif4_700bold_italic = 2131820571;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_700bold_sourceserif4_700bold = 2131820572;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_800extrabold_italic_sourceserif4_800extrabold_italic = 2131820573;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_800extrabold_sourceserif4_800extrabold = 2131820574;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_900black_italic_sourceserif4_900black_italic = 2131820575;
    public static int __node_modules_pnpm_expogooglefontssourceserif4042_node_modules_expogooglefonts_sourceserif4_900black_sourceserif4_900black = 2131820576;
    public static int assets_audioguides_starterfrdivorceaudio_guide = 2131820577;
    public static int assets_audioguides_starterfrdivorceaudio_guideen = 2131820578;
    public static int assets_audioguides_starterfrdivorceaudio_guidewo = 2131820579;
    public static int assets_audioguides_starterfrfoncieraudio_guide = 2131820580;
    public static int assets_audioguides_starterfrfoncieraudio_guideen = 2131820581;
    public static int assets_audioguides_starterfrfoncieraudio_guidewo = 2131820582;
    public static int assets_audioguides_starterfrlicenciementaudio_guide = 2131820583;
    public static int assets_audioguides_starterfrlicenciementaudio_guideen = 2131820584;
    public static int assets_audioguides_starterfrlicenciementaudio_guidewo = 2131820585;
    public static int assets_audioguides_starterfrmaterniteaudio_guide = 2131820586;
    public static int assets_audioguides_starterfrmaterniteaudio_guideen = 2131820587;
    public static int assets_audioguides_starterfrmaterniteaudio_guidewo = 2131820588;
    public static int assets_narrations_en_slide1 = 2131820589;
    public static int assets_narrations_en_slide2 = 2131820590;
    public static int assets_narrations_en_slide3 = 2131820591;
    public static int assets_narrations_en_touraudio = 2131820592;
    public static int assets_narrations_en_tourhome = 2131820593;
    public static int assets_narrations_en_tourprofile = 2131820594;
    public static int assets_narrations_en_tourprompt = 2131820595;
    public static int assets_narrations_en_tourresources = 2131820596;
    public static int assets_narrations_en_tourshops = 2131820597;
    public static int assets_narrations_fr_slide1 = 2131820598;
    public static int assets_narrations_fr_slide2 = 2131820599;
    public static int assets_narrations_fr_slide3 = 2131820600;
    public static int assets_narrations_fr_touraudio = 2131820601;
    public static int assets_narrations_fr_tourhome = 2131820602;
    public static int assets_narrations_fr_tourprofile = 2131820603;
    public static int assets_narrations_fr_tourprompt = 2131820604;
    public static int assets_narrations_fr_tourresources = 2131820605;
    public static int assets_narrations_fr_tourshops = 2131820606;
    public static int assets_narrations_wo_slide1 = 2131820607;
    public static int assets_narrations_wo_slide2 = 2131820608;
    public static int assets_narrations_wo_slide3 = 2131820609;
    public static int assets_narrations_wo_touraudio = 2131820610;
    public static int assets_narrations_wo_tourhome = 2131820611;
    public static int assets_narrations_wo_tourprofile = 2131820612;
    public static int assets_narrations_wo_tourprompt = 2131820613;
    public static int assets_narrations_wo_tourresources = 2131820614;
    public static int assets_narrations_wo_tourshops = 2131820615;
    public static int assets_voicefillers_en_en1 = 2131820616;
    public static int assets_voicefillers_en_en2 = 2131820617;
    public static int assets_voicefillers_en_en3 = 2131820618;
    public static int assets_voicefillers_en_en4 = 2131820619;
    public static int assets_voicefillers_en_enechodivorce1 = 2131820620;
    public static int assets_voicefillers_en_enechogarde1 = 2131820621;
    public static int assets_voicefillers_en_enechoheritage1 = 2131820622;
    public static int assets_voicefillers_en_enecholicenciement1 = 2131820623;
    public static int assets_voicefillers_en_enechomariage1 = 2131820624;
    public static int assets_voicefillers_en_enechonaissance1 = 2131820625;
    public static int assets_voicefillers_en_enechopension1 = 2131820626;
    public static int assets_voicefillers_en_enechoplainte1 = 2131820627;
    public static int assets_voicefillers_en_enechosalaire1 = 2131820628;
    public static int assets_voicefillers_en_enechoterrain1 = 2131820629;
    public static int assets_voicefillers_en_enreactcalm = 2131820630;
    public static int assets_voicefillers_en_enreactcalm2 = 2131820631;
    public static int assets_voicefillers_en_enreactempathy = 2131820632;
    public static int assets_voicefillers_en_enreactreassure = 2131820633;
    public static int assets_voicefillers_en_enreactreassure2 = 2131820634;
    public static int assets_voicefillers_en_enreactreassure3 = 2131820635;
    public static int assets_voicefillers_en_enreacturgent = 2131820636;
    public static int assets_voicefillers_en_ensorry = 2131820637;
    public static int assets_voicefillers_en_enwait1 = 2131820638;
    public static int assets_voicefillers_en_enwait2 = 2131820639;
    public static int assets_voicefillers_en_enwait3 = 2131820640;
    public static int assets_voicefillers_fr_fr1 = 2131820641;
    public static int assets_voicefillers_fr_fr2 = 2131820642;
    public static int assets_voicefillers_fr_fr3 = 2131820643;
    public static int assets_voicefillers_fr_fr4 = 2131820644;
    public static int assets_voicefillers_fr_fr5 = 2131820645;
    public static int assets_voicefillers_fr_fr6 = 2131820646;
    public static int assets_voicefillers_fr_frechodivorce1 = 2131820647;
    public static int assets_voicefillers_fr_frechodivorce2 = 2131820648;
    public static int assets_voicefillers_fr_frechogarde1 = 2131820649;
    public static int assets_voicefillers_fr_frechogarde2 = 2131820650;
    public static int assets_voicefillers_fr_frechoheritage1 = 2131820651;
    public static int assets_voicefillers_fr_frechoheritage2 = 2131820652;
    public static int assets_voicefillers_fr_frecholicenciement1 = 2131820653;
    public static int assets_voicefillers_fr_frecholicenciement2 = 2131820654;
    public static int assets_voicefillers_fr_frechomariage1 = 2131820655;
    public static int assets_voicefillers_fr_frechomariage2 = 2131820656;
    public static int assets_voicefillers_fr_frechonaissance1 = 2131820657;
    public static int assets_voicefillers_fr_frechonaissance2 = 2131820658;
    public static int assets_voicefillers_fr_frechopension1 = 2131820659;
    public static int assets_voicefillers_fr_frechopension2 = 2131820660;
    public static int assets_voicefillers_fr_frechoplainte1 = 2131820661;
    public static int assets_voicefillers_fr_frechoplainte2 = 2131820662;
    public static int assets_voicefillers_fr_frechosalaire1 = 2131820663;
    public static int assets_voicefillers_fr_frechosalaire2 = 2131820664;
    public static int assets_voicefillers_fr_frechoterrain1 = 2131820665;
    public static int assets_voicefillers_fr_frechoterrain2 = 2131820666;
    public static int assets_voicefillers_fr_frreactcalm = 2131820667;
    public static int assets_voicefillers_fr_frreactcalm2 = 2131820668;
    public static int assets_voicefillers_fr_frreactempathy = 2131820669;
    public static int assets_voicefillers_fr_frreactreassure = 2131820670;
    public static int assets_voicefillers_fr_frreactreassure2 = 2131820671;
    public static int assets_voicefillers_fr_frreactreassure3 = 2131820672;
    public static int assets_voicefillers_fr_frreacturgent = 2131820673;
    public static int assets_voicefillers_fr_frsorry = 2131820674;
    public static int assets_voicefillers_fr_frwait1 = 2131820675;
    public static int assets_voicefillers_fr_frwait2 = 2131820676;
    public static int assets_voicefillers_fr_frwait3 = 2131820677;
    public static int assets_voicefillers_fr_frwait4 = 2131820678;
    public static int assets_voicefillers_pages_bed1 = 2131820679;
    public static int assets_voicefillers_pages_bed2 = 2131820680;
    public static int assets_voicefillers_pages_bed3 = 2131820681;
    public static int assets_voicefillers_wo_wo1 = 2131820682;
    public static int assets_voicefillers_wo_wo2 = 2131820683;
    public static int assets_voicefillers_wo_wo3 = 2131820684;
    public static int assets_voicefillers_wo_wo4 = 2131820685;
    public static int assets_voicefillers_wo_wo5 = 2131820686;
    public static int assets_voicefillers_wo_wo6 = 2131820687;
    public static int assets_voicefillers_wo_wo7 = 2131820688;
    public static int assets_voicefillers_wo_wo8 = 2131820689;
    public static int assets_voicefillers_wo_woechodivorce1 = 2131820690;
    public static int assets_voicefillers_wo_woechodivorce2 = 2131820691;
    public static int assets_voicefillers_wo_woechogarde1 = 2131820692;
    public static int assets_voicefillers_wo_woechogarde2 = 2131820693;
    public static int assets_voicefillers_wo_woechoheritage1 = 2131820694;
    public static int assets_voicefillers_wo_woechoheritage2 = 2131820695;
    public static int assets_voicefillers_wo_woecholicenciement1 = 2131820696;
    public static int assets_voicefillers_wo_woecholicenciement2 = 2131820697;
    public static int assets_voicefillers_wo_woechomariage1 = 2131820698;
    public static int assets_voicefillers_wo_woechomariage2 = 2131820699;
    public static int assets_voicefillers_wo_woechonaissance1 = 2131820700;
    public static int assets_voicefillers_wo_woechonaissance2 = 2131820701;
    public static int assets_voicefillers_wo_woechopension1 = 2131820702;
    public static int assets_voicefillers_wo_woechopension2 = 2131820703;
    public static int assets_voicefillers_wo_woechoplainte1 = 2131820704;
    public static int assets_voicefillers_wo_woechoplainte2 = 2131820705;
    public static int assets_voicefillers_wo_woechosalaire1 = 2131820706;
    public static int assets_voicefillers_wo_woechosalaire2 = 2131820707;
    public static int assets_voicefillers_wo_woechoterrain1 = 2131820708;
    public static int assets_voicefillers_wo_woechoterrain2 = 2131820709;
    public static int assets_voicefillers_wo_woreactcalm = 2131820710;
    public static int assets_voicefillers_wo_woreactcalm2 = 2131820711;
    public static int assets_voicefillers_wo_woreactempathy = 2131820712;
    public static int assets_voicefillers_wo_woreactreassure = 2131820713;
    public static int assets_voicefillers_wo_woreactreassure2 = 2131820714;
    public static int assets_voicefillers_wo_woreactreassure3 = 2131820715;
    public static int assets_voicefillers_wo_woreacturgent = 2131820716;
    public static int assets_voicefillers_wo_wosorry = 2131820717;
    public static int assets_voicefillers_wo_wowait1 = 2131820718;
    public static int assets_voicefillers_wo_wowait2 = 2131820719;
    public static int assets_voicefillers_wo_wowait3 = 2131820720;
    public static int assets_voicefillers_wo_wowait4 = 2131820721;
    public static int assets_voicefillers_wo_wowait5 = 2131820722;
    public static int keep = 2131820724;
  }

  public static final class string {
    private string() {}

    public static int app_name = 2131886113;
    public static int default_web_client_id = 2131886197;
    public static int expo_runtime_version = 2131886270;
    public static int expo_splash_screen_resize_mode = 2131886271;
    public static int gcm_defaultSenderId = 2131886291;
    public static int google_api_key = 2131886295;
    public static int google_app_id = 2131886296;
    public static int google_crash_reporting_api_key = 2131886297;
    public static int google_storage_bucket = 2131886298;
    public static int project_id = 2131886510;
    public static int react_native_dev_server_ip = 2131886514;
  }

  public static final class style {
    private style() {}

    public static int AppTheme = 2131951629;
    public static int Theme_App_SplashScreen = 2131952266;
  }
}
