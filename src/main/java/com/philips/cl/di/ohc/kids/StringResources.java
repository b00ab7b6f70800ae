/*
 * Holds 1376 named int constants in one class, so other code can refer to an entry by name instead
 * of by a bare number. Each field is public, static, final and set from a literal, which makes it
 * a compile-time constant: javac copies the number into every class that reads it, and a changed
 * value reaches those classes only when they are recompiled. The class has no methods and no
 * mutable state, so reading a field is the only way to use it. Down the list the values strictly
 * increase from 2132017152 to 2132018560, so no two fields share a value, although some steps
 * between neighbours are larger than one.
 */
package com.philips.cl.di.ohc.kids;

/**
 * Declared abstract, so new StringResources() does not compile, while the implicit constructor
 * still lets a subclass compile; because every member is static, StringResources.OK_Title yields
 * 2132017280 without any instance. The 1376 fields sit inside a span of 2132018560 - 2132017152 +
 * 1 = 1409 ints, and the 33 ints that no field holds fall in twelve places where a step exceeds
 * one. The comment on the first field after each such step gives the running count.
 */
public abstract class StringResources {
    /**
     * Starts the run at 2132017152. Names are ordered by case-sensitive character code: uppercase
     * letters (65 to 90), then underscore (95), then lowercase letters (97 to 122). That is why
     * ABT_TERMS_COND comes before About_title: at the second character, B is 66 and b is 98.
     * Unless a comment notes a jump, each field is one above the field before it, so About_title
     * is 2132017152 + 1 = 2132017153.
     */
    public static final int ABT_TERMS_COND = 2132017152;
    public static final int About_title = 2132017153;
    public static final int Accept_Button = 2132017154;
    /**
     * Agree_Button holds 2132017155 and btn_agree holds 2132017587, 432 higher. Names that look
     * alike are still separate constants, so a comparison against one of them never matches the
     * other.
     */
    public static final int Agree_Button = 2132017155;
    /**
     * The three Analytics_Consent_ fields run Long_Desc, Short_Desc, Title (2132017156 to
     * 2132017158), in the order L, S, T. The lowercase analytics_consent_titlee further down holds
     * 2132017533, which is 375 above Analytics_Consent_Title. The names differ in case and
     * spelling, and Java treats them as unrelated fields.
     */
    public static final int Analytics_Consent_Long_Desc = 2132017156;
    public static final int Analytics_Consent_Short_Desc = 2132017157;
    public static final int Analytics_Consent_Title = 2132017158;
    public static final int Ask_For_Brushing_Credit_Text = 2132017159;
    public static final int Ask_Question_Title = 2132017160;
    /**
     * Where a name has both a _description and a _title form, the description sorts first because
     * d (100) is below t (116). Here Avoid_description is 2132017161 and Avoid_title is
     * 2132017162, so within such a pair the title is the description plus one. The Awsome_,
     * Brush_biting_, Clobber_ and many later pairs follow the same pattern.
     */
    public static final int Avoid_description = 2132017161;
    public static final int Avoid_title = 2132017162;
    public static final int Awsome_description = 2132017163;
    public static final int Awsome_title = 2132017164;
    /**
     * These two all-caps names come before Braces_description because their second letter, R (82),
     * is below r (114). The two names starting BR therefore take 2132017165 and 2132017166, and
     * Braces_description moves up to 2132017167.
     */
    public static final int BROWSER_NOT_SUPPORTED_UDI = 2132017165;
    public static final int BRUS_PRIVACY_POLICY = 2132017166;
    public static final int Braces_description = 2132017167;
    public static final int Brush_biting_description = 2132017168;
    public static final int Brush_biting_title = 2132017169;
    /**
     * Brushing_Reminders_Title (2132017170) and Brushing_remiders_title (2132017175) differ in
     * case and spelling and are five apart. The uppercase R after the underscore puts
     * Brushing_Reminders_Title and the three Brushing_Routine_ fields (2132017171 to 2132017173)
     * ahead of both lowercase Brushing_remiders_ fields.
     */
    public static final int Brushing_Reminders_Title = 2132017170;
    public static final int Brushing_Routine_Description = 2132017171;
    public static final int Brushing_Routine_Detail = 2132017172;
    public static final int Brushing_Routine_Text = 2132017173;
    public static final int Brushing_remiders_description = 2132017174;
    public static final int Brushing_remiders_title = 2132017175;
    public static final int CATK_NO_INTERNET_CONNECTION_KEY = 2132017176;
    public static final int CATK_PROBLEM_OCCURED = 2132017177;
    /**
     * The six CS_ fields run from 2132017178 to 2132017183. Because S (83) sorts below l (108),
     * the whole CS_ block comes before Clobber_description. CS_TERMS_COND (2132017183) and
     * ABT_TERMS_COND (2132017152) end the same way but are 31 apart.
     */
    public static final int CS_ACCEPT_PRIVACY_NOTICE_TEXT = 2132017178;
    public static final int CS_ACCEPT_TERMS_COND_TEXT = 2132017179;
    public static final int CS_ERROR_ACCEPT_TERMS = 2132017180;
    public static final int CS_ERROR_PROVIDE_CONSENT = 2132017181;
    public static final int CS_PRIVACY_NOTICE = 2132017182;
    public static final int CS_TERMS_COND = 2132017183;
    public static final int Clobber_description = 2132017184;
    public static final int Clobber_title = 2132017185;
    public static final int Confirm_name_Alert = 2132017186;
    public static final int Continue_Title = 2132017187;
    /**
     * The eleven Coppa_ fields hold 2132017188 to 2132017198. Coppa_Consent_Title (2132017192) and
     * the lowercase coppa_consent_title (2132017668) differ only in case. Java identifiers are
     * case-sensitive, so both names compile and point at values 476 apart.
     */
    public static final int Coppa_Consent_Long_Desc = 2132017188;
    public static final int Coppa_Consent_Reconfirm_Title_Txt = 2132017189;
    public static final int Coppa_Consent_Short_Desc = 2132017190;
    public static final int Coppa_Consent_Thank_You_Txt = 2132017191;
    public static final int Coppa_Consent_Title = 2132017192;
    /**
     * The two _prv_ names come after Coppa_Consent_Title even though they start the same way,
     * because p (112) sorts above T (84). The trailing digits 1 and 2 match their order here, at
     * 2132017193 and 2132017194.
     */
    public static final int Coppa_Consent_prv_Consent_Text1 = 2132017193;
    public static final int Coppa_Consent_prv_Consent_Text2 = 2132017194;
    public static final int Coppa_Learn_More_Title_txt = 2132017195;
    public static final int Coppa_Parent_Access = 2132017196;
    public static final int Coppa_Parent_Confirmation = 2132017197;
    public static final int Coppa_Privacy_Notice_Title_txt = 2132017198;
    public static final int County_Selection_title = 2132017199;
    public static final int Create_Parent_Account = 2132017200;
    /**
     * Among the seven DATA_ACT_ fields (2132017201 to 2132017207), SETTINGS2_DESC (2132017204)
     * comes ahead of SETTINGS_DESC (2132017206) because the digit 2 (50) sorts below the
     * underscore (95). Inside the HANDLE_DISCONNECTION_ group the suffixes DESCRIPTION, SUBTITLE
     * and TITLE give 201, 202 and 203 in D, S, T order.
     */
    public static final int DATA_ACT_HANDLE_DISCONNECTION_DESCRIPTION = 2132017201;
    public static final int DATA_ACT_HANDLE_DISCONNECTION_SUBTITLE = 2132017202;
    public static final int DATA_ACT_HANDLE_DISCONNECTION_TITLE = 2132017203;
    public static final int DATA_ACT_SETTINGS2_DESC = 2132017204;
    public static final int DATA_ACT_SETTINGS2_SUBTITLE = 2132017205;
    public static final int DATA_ACT_SETTINGS_DESC = 2132017206;
    public static final int DATA_ACT_SETTINGS_TITLE = 2132017207;
    public static final int Delete_Initiated_Account_Login_Description_Email = 2132017208;
    public static final int Delete_Initiated_Account_Login_Description_Phone = 2132017209;
    /**
     * The suffix digits here do not act as offsets. description1 is 2132017210, description3 is
     * 2132017211 and description4 is 2132017212, so description3 is only one above description1.
     * Adding the digit to a base value does not reach these fields.
     */
    public static final int Did_you_know_description1 = 2132017210;
    public static final int Did_you_know_description3 = 2132017211;
    public static final int Did_you_know_description4 = 2132017212;
    public static final int Did_you_know_title = 2132017213;
    public static final int Different_Account_Login_Description = 2132017214;
    public static final int Duplicate_Username = 2132017215;
    /**
     * The eight _Parental_Award fields are ordered by spelling, not by rank. Eight is 2132017216,
     * Fifth 2132017220, First 2132017221, Fourth 2132017224, Second 2132017404, Seventh
     * 2132017408, Sixth 2132017409 and Third 2132017427. So First sits one above Fifth, and Second
     * is 183 above First. Sorting these ints gives the alphabetical order of the words.
     */
    public static final int Eight_Parental_Award = 2132017216;
    public static final int Enter_Name_Placeholder = 2132017217;
    public static final int FAQ_Title = 2132017218;
    /**
     * FW_Update_Title (2132017219) falls between FAQ_Title (2132017218) and Fifth_Parental_Award
     * (2132017220) because W (87) sorts below i (105). The lowercase faq_ fields are a different
     * set and start at 2132017869.
     */
    public static final int FW_Update_Title = 2132017219;
    public static final int Fifth_Parental_Award = 2132017220;
    public static final int First_Parental_Award = 2132017221;
    public static final int Fits_your_hand_description = 2132017222;
    public static final int Fits_your_hand_title = 2132017223;
    public static final int Fourth_Parental_Award = 2132017224;
    public static final int Frequenty_Asked_Questions_description = 2132017225;
    public static final int Frequenty_Asked_Questions_title = 2132017226;
    public static final int Fun_fact_description = 2132017227;
    public static final int Fun_fact_title = 2132017228;
    public static final int Get_Started_Btn_Title = 2132017229;
    public static final int Get_Started_Lbl_Text = 2132017230;
    /**
     * The three Grant_brushing_credit_ fields show how shorter names sort first. description is
     * 2132017231, description2 is 2132017232 and title is 2132017233, because a name that is a
     * prefix of another sorts ahead of the longer one.
     */
    public static final int Grant_brushing_credit_description = 2132017231;
    public static final int Grant_brushing_credit_description2 = 2132017232;
    public static final int Grant_brushing_credit_title = 2132017233;
    public static final int Hard_reach_areas_description = 2132017234;
    public static final int Hard_reach_areas_title = 2132017235;
    public static final int Help_Title = 2132017236;
    public static final int High_description = 2132017237;
    public static final int High_title = 2132017238;
    public static final int Keep_up_description = 2132017239;
    public static final int Keep_up_title = 2132017240;
    public static final int Kid_BrushHeadBanner_Text = 2132017241;
    public static final int Kid_Profiles_Title = 2132017242;
    public static final int Less_description = 2132017243;
    public static final int Less_title = 2132017244;
    public static final int Let_brush_description = 2132017245;
    public static final int Let_brush_title = 2132017246;
    public static final int Logout_Title = 2132017247;
    /**
     * The seven MAINLAND_CHINA_ fields hold 2132017248 to 2132017254. Within them, a _POLICY name
     * with nothing after it comes before its _NEW_USER and _ON_UPGRADE forms, for the same prefix
     * rule. ACK_ sorts before POLICY, and POLICY before TERMS_COND.
     */
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_ACK_ACCEPT = 2132017248;
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_ACK_REJECT_NEW_USER = 2132017249;
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_ACK_REJECT_UPGRADED_USER = 2132017250;
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_POLICY = 2132017251;
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_NEW_USER = 2132017252;
    public static final int MAINLAND_CHINA_TENCENT_PRIVACY_POLICY_ON_UPGRADE = 2132017253;
    public static final int MAINLAND_CHINA_TENCENT_TERMS_COND = 2132017254;
    /**
     * MYA_Visit_Website (2132017255) comes before Manage_Account_Title (2132017256) because Y (89)
     * is below a (97). It is not part of the lowercase mya_ block, which starts at 2132018150, and
     * the two are 895 apart.
     */
    public static final int MYA_Visit_Website = 2132017255;
    public static final int Manage_Account_Title = 2132017256;
    /**
     * Minute holds 2132017257 and the lowercase minutes holds 2132018072. The value of a field has
     * nothing to do with the quantity its name suggests, so neither constant can stand in for a
     * count of minutes in arithmetic.
     */
    public static final int Minute = 2132017257;
    public static final int Missed_Brushing_Routine_Description = 2132017258;
    public static final int More_fun_description = 2132017259;
    public static final int More_fun_title = 2132017260;
    public static final int Music_Title = 2132017261;
    public static final int Need_A_spit_description = 2132017262;
    public static final int Need_A_spit_title = 2132017263;
    public static final int Next_Title = 2132017264;
    /**
     * These three show that uppercase sorts before underscore and underscore before lowercase.
     * NoThanks_Button (T is 84) is 2132017265, No_Title (_ is 95) is 2132017266 and
     * Not_Working_description (t is 116) is 2132017267.
     */
    public static final int NoThanks_Button = 2132017265;
    public static final int No_Title = 2132017266;
    public static final int Not_Working_description = 2132017267;
    public static final int Not_Working_title = 2132017268;
    /**
     * The eleven Notif_ fields hold 2132017269 to 2132017279, sorted by the text after the prefix.
     * The values have no link to any schedule or sequence implied by the names.
     */
    public static final int Notif_Bacteria_Are_Coming = 2132017269;
    public static final int Notif_Ewwww_Crummy_Case = 2132017270;
    public static final int Notif_Help_My_Bitty_Arms = 2132017271;
    public static final int Notif_Help_To_Attack_Plaque = 2132017272;
    public static final int Notif_Help_Under_Plaque_Attack = 2132017273;
    public static final int Notif_Its_Time_To_Brush = 2132017274;
    public static final int Notif_Sparkly_Has_Been_Working_Hard = 2132017275;
    public static final int Notif_Sparkly_Made_A_DIY_Gift = 2132017276;
    public static final int Notif_Sparky_Has_A_Present = 2132017277;
    public static final int Notif_Teeth_Are_As_Fuzzy = 2132017278;
    public static final int Notif_Yuck_Theres_Icky_Sticky = 2132017279;
    /**
     * The fields are constant expressions with distinct values, so any of them can be used as case
     * labels in one switch with no duplicate-label error. For example, case OK_Title (2132017280)
     * and case Yes_Title (2132017488) can sit side by side, and the compiler checks that they are
     * distinct.
     */
    public static final int OK_Title = 2132017280;
    /**
     * Digits sort before letters, so _1, _2 and _3 take 2132017281 to 2132017283, then _Later is
     * 2132017284 and _SignIn is 2132017285. Within this group the digit does act as an offset:
     * OnBoardingPopUp_n equals 2132017280 + n for n from 1 to 3.
     */
    public static final int OnBoardingPopUp_1 = 2132017281;
    public static final int OnBoardingPopUp_2 = 2132017282;
    public static final int OnBoardingPopUp_3 = 2132017283;
    public static final int OnBoardingPopUp_Later = 2132017284;
    public static final int OnBoardingPopUp_SignIn = 2132017285;
    public static final int Open_source_license = 2132017286;
    /**
     * The thirteen PIM_ fields run from 2132017287 to 2132017299. PIM_DLS_Button_Title_Ok sits at
     * 2132017291, well away from the lowercase dls_ block (2132017732 to 2132017832), because the
     * names differ in their first letters.
     */
    public static final int PIM_Account_Setting_Titletxt = 2132017287;
    public static final int PIM_Action_Login_Txt = 2132017288;
    public static final int PIM_Cancel_Text = 2132017289;
    public static final int PIM_Chooser_Dialog_Title = 2132017290;
    public static final int PIM_DLS_Button_Title_Ok = 2132017291;
    public static final int PIM_Generic_Network_ErrorMsg = 2132017292;
    public static final int PIM_MyDetails_TitleTxt = 2132017293;
    public static final int PIM_Network_ErrorMsg = 2132017294;
    public static final int PIM_Server_ConnectionLost_ErrorMsg = 2132017295;
    public static final int PIM_SigIn_TitleTxt = 2132017296;
    public static final int PIM_SignOut_btntxt = 2132017297;
    public static final int PIM_UnexpectedInternalError_ErrorMsg = 2132017298;
    public static final int PIM_wechat = 2132017299;
    /**
     * PN_Variable (2132017300) falls between the last PIM_ field (2132017299) and PRG_Alert
     * (2132017301) because I (73) sorts before N (78) and N before R (82).
     */
    public static final int PN_Variable = 2132017300;
    /**
     * The PRG_ block is the largest uppercase prefix group, with 86 fields from 2132017301 to
     * 2132017386. The first 68, up to PRG_Yes_Btntxt (2132017368), have an uppercase letter after
     * the prefix. The last 18 start with a lowercase letter, so a name such as PRG_before sorts
     * after every capitalised PRG_ name.
     */
    public static final int PRG_Alert = 2132017301;
    public static final int PRG_AllProducts_Registered_Lbltxt = 2132017302;
    public static final int PRG_Already_Registered = 2132017303;
    public static final int PRG_Already_Registered_ErrMsg = 2132017304;
    public static final int PRG_Already_Registered_title = 2132017305;
    public static final int PRG_Authentication_ErrMsg = 2132017306;
    public static final int PRG_Authentication_Fail_Title = 2132017307;
    public static final int PRG_Back_Btntxt = 2132017308;
    public static final int PRG_Back_To_List = 2132017309;
    public static final int PRG_Bar_Code_Search_Err_Title = 2132017310;
    public static final int PRG_Bar_Code_Search_Message = 2132017311;
    public static final int PRG_Btn_ChangeSerialNumber = 2132017312;
    public static final int PRG_Btn_LookingForProductAlert_Txt = 2132017313;
    public static final int PRG_Btn_RegisterAnotherProduct = 2132017314;
    public static final int PRG_Camera_Authorization_Err_Title = 2132017315;
    public static final int PRG_Camera_Err_Title = 2132017316;
    public static final int PRG_Close = 2132017317;
    public static final int PRG_Communication_Err_Title = 2132017318;
    public static final int PRG_Connect_Product_Btntxt = 2132017319;
    public static final int PRG_Connect_Your_Product_Lbltxt = 2132017320;
    public static final int PRG_Continue = 2132017321;
    public static final int PRG_Date_Of_Purchase_Lbltxt = 2132017322;
    public static final int PRG_Do_You_Want_To_Reg_Lbltxt = 2132017323;
    public static final int PRG_Eamil_Sent_Lbltxt = 2132017324;
    public static final int PRG_Enter_Purchase_Date_ErrMsg = 2132017325;
    public static final int PRG_Extended_Warranty_Lbltxt = 2132017326;
    public static final int PRG_Find_Serial_Number = 2132017327;
    public static final int PRG_Find_Serial_Number_Title = 2132017328;
    public static final int PRG_Generic_Network_Error = 2132017329;
    public static final int PRG_Invalid_Date_ErrMsg = 2132017330;
    public static final int PRG_Invalid_Date_Title = 2132017331;
    public static final int PRG_Invalid_SerialNum_ErrMsg = 2132017332;
    public static final int PRG_Invalid_SerialNum_Title = 2132017333;
    public static final int PRG_Looking_For_Products_Lbltxt = 2132017334;
    public static final int PRG_Missing_Ctn_ErrMsg = 2132017335;
    public static final int PRG_Missing_Ctn_Title = 2132017336;
    public static final int PRG_NavBar_Title = 2132017337;
    public static final int PRG_Network_ErrMsg = 2132017338;
    public static final int PRG_Network_Err_Title = 2132017339;
    public static final int PRG_No_Internet_ErrMsg = 2132017340;
    public static final int PRG_No_Internet_Title = 2132017341;
    /**
     * PRG_OK (2132017342) and OK_Title (2132017280) are 62 apart. Other OK-like fields also hold
     * their own values: PIM_DLS_Button_Title_Ok 2132017291, csw_ok 2132017689, mdtp_ok 2132018056,
     * mya_Ok 2132018174, ok_text 2132018226, okay 2132018227 and tagging_ok 2132018482. A test
     * against one never matches another.
     */
    public static final int PRG_OK = 2132017342;
    public static final int PRG_Open_Settings = 2132017343;
    public static final int PRG_Other_title = 2132017344;
    public static final int PRG_Please_Enter_Date_Lbltxt = 2132017345;
    public static final int PRG_Please_Enter_SerialNum_Txtfldtxt = 2132017346;
    public static final int PRG_Please_Select = 2132017347;
    public static final int PRG_ProductRegistration_benifits_Txt = 2132017348;
    public static final int PRG_Product_Not_Found_ErrMsg = 2132017349;
    public static final int PRG_Product_Not_Found_Title = 2132017350;
    public static final int PRG_ReceiveUpdates_Lbltxt = 2132017351;
    public static final int PRG_RegLater_Btntxt = 2132017352;
    public static final int PRG_RegSuccess_Lbltxt = 2132017353;
    public static final int PRG_RegYourProduct_Lbltxt = 2132017354;
    public static final int PRG_Reg_In_Web_Lbltxt = 2132017355;
    public static final int PRG_Register_Btntxt = 2132017356;
    public static final int PRG_Register_Next = 2132017357;
    public static final int PRG_Registering_Products_Lbltxt = 2132017358;
    public static final int PRG_Req_Purchase_Date_Title = 2132017359;
    public static final int PRG_SerialNum_Format_ErrMsg = 2132017360;
    public static final int PRG_SerialNum_Lbltxt = 2132017361;
    public static final int PRG_Thank_You_Lbltxt = 2132017362;
    public static final int PRG_This_Serial_No = 2132017363;
    public static final int PRG_Title_AlreadyRegistered = 2132017364;
    public static final int PRG_Try_Again = 2132017365;
    public static final int PRG_Unable_Connect_Server_ErrMsg = 2132017366;
    public static final int PRG_Unknow_ErrMsg = 2132017367;
    public static final int PRG_Yes_Btntxt = 2132017368;
    public static final int PRG_before = 2132017369;
    /**
     * Several names mean "cancel" yet hold different ints. They are PIM_Cancel_Text 2132017289,
     * PRG_cancel 2132017370, cancel 2132017606, cancel_text 2132017612, mdtp_cancel 2132018043,
     * mtrl_picker_cancel 2132018104, mtrl_timepicker_cancel 2132018144, mya_Cancel 2132018152 and
     * tagging_cancel 2132018470. Swapping one for another changes the value that is passed on.
     */
    public static final int PRG_cancel = 2132017370;
    public static final int PRG_eg = 2132017371;
    public static final int PRG_find_serial_number_help_message = 2132017372;
    public static final int PRG_manual_device_message = 2132017373;
    public static final int PRG_no_search_result = 2132017374;
    public static final int PRG_number_starting = 2132017375;
    public static final int PRG_ok_i_found_it = 2132017376;
    public static final int PRG_registered = 2132017377;
    public static final int PRG_registered_on = 2132017378;
    public static final int PRG_registered_serial = 2132017379;
    public static final int PRG_scan_device_screen_title = 2132017380;
    public static final int PRG_select_device_error_message = 2132017381;
    public static final int PRG_select_device_screen_title = 2132017382;
    public static final int PRG_serial_number_consists = 2132017383;
    public static final int PRG_settings = 2132017384;
    public static final int PRG_warranty_until = 2132017385;
    public static final int PRG_zero_search_results_message = 2132017386;
    /**
     * PRIVACY_ACK_TITLE (2132017387) follows the whole PRG_ block because G (71) sorts below I
     * (73) at the third character. It comes before Parent_Dashboard_title (2132017388) because R
     * (82) is below a (97).
     */
    public static final int PRIVACY_ACK_TITLE = 2132017387;
    public static final int Parent_Dashboard_title = 2132017388;
    public static final int Parents_Title = 2132017389;
    public static final int Philips_Sonicare_title = 2132017390;
    public static final int Print_Button = 2132017391;
    /**
     * Privacy_Policy_Update_Description (2132017392) and Privacy_Policy_title (2132017393) come
     * before Privacy_notice (2132017394) because P (80) is below n (110). The lowercase
     * privacy_notice holds 2132018286, which is 892 above Privacy_notice even though the names
     * differ only in the first letter's case.
     */
    public static final int Privacy_Policy_Update_Description = 2132017392;
    public static final int Privacy_Policy_title = 2132017393;
    public static final int Privacy_notice = 2132017394;
    public static final int Register_Sonicare_Kids_toothbrush_description = 2132017395;
    public static final int Register_Sonicare_Kids_toothbrush_title = 2132017396;
    public static final int Rewards_description = 2132017397;
    public static final int Rewards_title = 2132017398;
    /**
     * The three SECURITY_ fields hold 2132017399, 2132017400 and 2132017401, in the order
     * APP_BLOCKED, JAILBROKEN_DEVICE, UNINSTALL_APP, which is A, J, U.
     */
    public static final int SECURITY_APP_BLOCKED = 2132017399;
    public static final int SECURITY_JAILBROKEN_DEVICE = 2132017400;
    public static final int SECURITY_UNINSTALL_APP = 2132017401;
    public static final int Saved_Data_description = 2132017402;
    public static final int Saved_Data_title = 2132017403;
    public static final int Second_Parental_Award = 2132017404;
    public static final int Select_Home_Country = 2132017405;
    public static final int Select_Language = 2132017406;
    public static final int Settings_Title = 2132017407;
    public static final int Seventh_Parental_Award = 2132017408;
    public static final int Sixth_Parental_Award = 2132017409;
    public static final int Skip_Btn_Title = 2132017410;
    /**
     * Smiggle_Bed_Time_Description (2132017411) and Smiggle_Bed_Time_Title (2132017412) form a
     * description and title pair one apart. The lowercase smiggle_achievements_title holds
     * 2132018426, so the capitalised and lowercase names sit 1014 apart.
     */
    public static final int Smiggle_Bed_Time_Description = 2132017411;
    public static final int Smiggle_Bed_Time_Title = 2132017412;
    public static final int Sonicare_For_Kids_brushing_coach = 2132017413;
    public static final int Sonicare_For_Kids_title = 2132017414;
    public static final int Sound_Effects_Title = 2132017415;
    public static final int Sparkly_bedtime_description = 2132017416;
    public static final int Sparkly_bedtime_title = 2132017417;
    public static final int Super_power_description = 2132017418;
    public static final int Super_power_title = 2132017419;
    public static final int TENCENT_PRIVACY_POLICY = 2132017420;
    public static final int Take_it_easy_description = 2132017421;
    public static final int Take_it_easy_title = 2132017422;
    public static final int Takes_care_description = 2132017423;
    public static final int Takes_care_title = 2132017424;
    public static final int Terms_And_Conditions = 2132017425;
    public static final int Terms_Conditions_Update_Description = 2132017426;
    public static final int Third_Parental_Award = 2132017427;
    /**
     * TimeToReplaceBrushHead (2132017428) comes right after Third_Parental_Award (2132017427)
     * because, at the second character, h (104) is below i (105).
     */
    public static final int TimeToReplaceBrushHead = 2132017428;
    public static final int Tooth_tips_description = 2132017429;
    public static final int Tooth_tips_title = 2132017430;
    /**
     * The 45 USR_Country_ fields run from 2132017431 (AT) to 2132017475 (US) with no gaps, and
     * their two-letter suffixes are in alphabetical order. So a suffix's position from AT is its
     * offset: GB is 16th after AT, and 2132017431 + 16 = 2132017447.
     */
    public static final int USR_Country_AT = 2132017431;
    public static final int USR_Country_AU = 2132017432;
    public static final int USR_Country_BE = 2132017433;
    public static final int USR_Country_BG = 2132017434;
    public static final int USR_Country_BR = 2132017435;
    public static final int USR_Country_BY = 2132017436;
    public static final int USR_Country_CA = 2132017437;
    public static final int USR_Country_CH = 2132017438;
    public static final int USR_Country_CN = 2132017439;
    public static final int USR_Country_CZ = 2132017440;
    public static final int USR_Country_DE = 2132017441;
    public static final int USR_Country_DK = 2132017442;
    public static final int USR_Country_EE = 2132017443;
    public static final int USR_Country_ES = 2132017444;
    public static final int USR_Country_FI = 2132017445;
    public static final int USR_Country_FR = 2132017446;
    public static final int USR_Country_GB = 2132017447;
    public static final int USR_Country_HK = 2132017448;
    public static final int USR_Country_HR = 2132017449;
    public static final int USR_Country_HU = 2132017450;
    public static final int USR_Country_IE = 2132017451;
    public static final int USR_Country_IT = 2132017452;
    public static final int USR_Country_JP = 2132017453;
    public static final int USR_Country_KR = 2132017454;
    public static final int USR_Country_LT = 2132017455;
    public static final int USR_Country_LU = 2132017456;
    public static final int USR_Country_LV = 2132017457;
    public static final int USR_Country_MO = 2132017458;
    public static final int USR_Country_MX = 2132017459;
    public static final int USR_Country_MY = 2132017460;
    public static final int USR_Country_NL = 2132017461;
    public static final int USR_Country_NO = 2132017462;
    public static final int USR_Country_NZ = 2132017463;
    public static final int USR_Country_PL = 2132017464;
    public static final int USR_Country_PT = 2132017465;
    public static final int USR_Country_RO = 2132017466;
    public static final int USR_Country_RU = 2132017467;
    public static final int USR_Country_SE = 2132017468;
    public static final int USR_Country_SG = 2132017469;
    public static final int USR_Country_SI = 2132017470;
    public static final int USR_Country_SK = 2132017471;
    public static final int USR_Country_TH = 2132017472;
    public static final int USR_Country_TW = 2132017473;
    public static final int USR_Country_UA = 2132017474;
    public static final int USR_Country_US = 2132017475;
    /**
     * As with Did_you_know_, the trailing digits are not offsets. The unsuffixed
     * Understanding_Description is 2132017476, and Description3, Description4 and Description5 are
     * 2132017477 to 2132017479. So Description3 is one above the base name, not three.
     */
    public static final int Understanding_Description = 2132017476;
    public static final int Understanding_Description3 = 2132017477;
    public static final int Understanding_Description4 = 2132017478;
    public static final int Understanding_Description5 = 2132017479;
    public static final int Understanding_title = 2132017480;
    public static final int Version_title = 2132017481;
    public static final int We_are_almost_there_subtitle = 2132017482;
    /**
     * Weekday_Brushing_Reminder_Title (2132017483) and Weekend_Brushing_Reminder_Title
     * (2132017484) are unrelated to the four lowercase weekday_ and weekend_ brush time fields
     * (2132018552 to 2132018555), which sit more than 1000 higher.
     */
    public static final int Weekday_Brushing_Reminder_Title = 2132017483;
    public static final int Weekend_Brushing_Reminder_Title = 2132017484;
    public static final int Welcome_Description = 2132017485;
    public static final int Welcome_title = 2132017486;
    public static final int What_does_this_mean = 2132017487;
    /**
     * Yes_Title (2132017488) is the last name that starts with an uppercase letter. The next
     * field, with a lowercase first letter, takes 2132017489, and the rest of the list keeps that
     * lowercase start.
     */
    public static final int Yes_Title = 2132017488;
    /**
     * The 27 abc_ fields hold 2132017489 to 2132017515. Inside them, the nine
     * abc_menu_*_shortcut_label names take 2132017497 to 2132017505 in alphabetical order of the
     * middle word: alt, ctrl, delete, enter, function, meta, shift, space, sym.
     */
    public static final int abc_action_bar_home_description = 2132017489;
    public static final int abc_action_bar_up_description = 2132017490;
    public static final int abc_action_menu_overflow_description = 2132017491;
    public static final int abc_action_mode_done = 2132017492;
    public static final int abc_activity_chooser_view_see_all = 2132017493;
    public static final int abc_activitychooserview_choose_application = 2132017494;
    public static final int abc_capital_off = 2132017495;
    public static final int abc_capital_on = 2132017496;
    public static final int abc_menu_alt_shortcut_label = 2132017497;
    public static final int abc_menu_ctrl_shortcut_label = 2132017498;
    public static final int abc_menu_delete_shortcut_label = 2132017499;
    public static final int abc_menu_enter_shortcut_label = 2132017500;
    public static final int abc_menu_function_shortcut_label = 2132017501;
    public static final int abc_menu_meta_shortcut_label = 2132017502;
    public static final int abc_menu_shift_shortcut_label = 2132017503;
    public static final int abc_menu_space_shortcut_label = 2132017504;
    public static final int abc_menu_sym_shortcut_label = 2132017505;
    public static final int abc_prepend_shortcut_label = 2132017506;
    public static final int abc_search_hint = 2132017507;
    public static final int abc_searchview_description_clear = 2132017508;
    public static final int abc_searchview_description_query = 2132017509;
    public static final int abc_searchview_description_search = 2132017510;
    public static final int abc_searchview_description_submit = 2132017511;
    public static final int abc_searchview_description_voice = 2132017512;
    public static final int abc_shareactionprovider_share_with = 2132017513;
    public static final int abc_shareactionprovider_share_with_application = 2132017514;
    public static final int abc_toolbar_collapse_description = 2132017515;
    public static final int abort = 2132017516;
    public static final int about_privacy_notice = 2132017517;
    public static final int about_privacy_rules_title = 2132017518;
    public static final int about_us_heading = 2132017519;
    public static final int active = 2132017520;
    public static final int active_profile = 2132017521;
    public static final int add_brushing_session_error = 2132017522;
    public static final int add_new_brushing_session = 2132017523;
    public static final int add_reward = 2132017524;
    public static final int age_mismatch_button = 2132017525;
    public static final int age_mismatch_desc = 2132017526;
    public static final int age_mismatch_title = 2132017527;
    public static final int ail_cloud_consent_help = 2132017528;
    public static final int ail_cloud_consent_title = 2132017529;
    /**
     * ail_fullLocale (2132017530) comes before ail_locale (2132017531) because f (102) is below l
     * (108). The capital L inside fullLocale does not affect the order, since the names already
     * differ at an earlier character.
     */
    public static final int ail_fullLocale = 2132017530;
    public static final int ail_locale = 2132017531;
    public static final int analytics_consent_descc = 2132017532;
    public static final int analytics_consent_titlee = 2132017533;
    public static final int androidx_startup = 2132017534;
    public static final int app = 2132017535;
    public static final int app_continue_downnloaded_lang = 2132017536;
    public static final int app_language_continue = 2132017537;
    public static final int app_name = 2132017538;
    /**
     * First jump: app_name holds 2132017538 and this field holds 2132017540, so no field holds
     * 2132017539. From here on, a field's position no longer predicts its value.
     * app_update_content is the 388th field, but 2132017540 - 2132017152 + 1 = 389, one ahead, and
     * the running difference is 1.
     */
    public static final int app_update_content = 2132017540;
    public static final int app_update_goto_playstore = 2132017541;
    public static final int app_version = 2132017542;
    public static final int appbar_scrolling_view_behavior = 2132017543;
    public static final int apply = 2132017544;
    /**
     * The 17 fields from this line on share one prefix and hold 2132017545 to 2132017561 without
     * gaps. Generic words such as back, cancel and close inside this group are not the same
     * constants as the plain names cancel or close_sheet.
     */
    public static final int apptentive_add_attachment = 2132017545;
    public static final int apptentive_attachment_thumbnail = 2132017546;
    public static final int apptentive_back = 2132017547;
    public static final int apptentive_cancel = 2132017548;
    public static final int apptentive_close = 2132017549;
    public static final int apptentive_email_validation_error = 2132017550;
    public static final int apptentive_failed_to_send = 2132017551;
    public static final int apptentive_message_validation_error = 2132017552;
    public static final int apptentive_preview_attachment = 2132017553;
    public static final int apptentive_profile = 2132017554;
    public static final int apptentive_profile_confirmation_dialog_message = 2132017555;
    public static final int apptentive_profile_confirmation_dialog_title = 2132017556;
    public static final int apptentive_remove_attachment = 2132017557;
    public static final int apptentive_required = 2132017558;
    public static final int apptentive_send_message = 2132017559;
    public static final int apptentive_submit = 2132017560;
    public static final int apptentive_survey_header_image = 2132017561;
    public static final int ask_for_credit_phone = 2132017562;
    /**
     * The five camelCase error names are spread over the list: authFailureError 2132017563,
     * networkError 2132018202, parseErrors 2132018253, serverErrors 2132018409 and timeoutError
     * 2132018503. Each one lands where its spelling sorts, because no shared prefix groups them.
     */
    public static final int authFailureError = 2132017563;
    public static final int back_to_support = 2132017564;
    public static final int ble_trouble_shoot = 2132017565;
    public static final int bluetooth_enabled_description = 2132017566;
    public static final int bluetooth_enabled_title = 2132017567;
    public static final int bluetooth_functionality = 2132017568;
    /**
     * bottom_sheet_behavior (2132017569) comes before the five bottomsheet_ fields (2132017570 to
     * 2132017574) because the underscore (95) is below s (115) at the seventh character.
     */
    public static final int bottom_sheet_behavior = 2132017569;
    public static final int bottomsheet_action_collapse = 2132017570;
    public static final int bottomsheet_action_expand = 2132017571;
    public static final int bottomsheet_action_expand_halfway = 2132017572;
    public static final int bottomsheet_drag_handle_clicked = 2132017573;
    public static final int bottomsheet_drag_handle_content_description = 2132017574;
    public static final int brush_charged_description = 2132017575;
    public static final int brush_charged_title = 2132017576;
    public static final int brush_coach = 2132017577;
    public static final int brush_head = 2132017578;
    public static final int brush_head_reminder_title = 2132017579;
    public static final int brush_head_reminders = 2132017580;
    public static final int brush_lesson = 2132017581;
    public static final int brush_out_of_cradle_description = 2132017582;
    public static final int brush_out_of_cradle_title = 2132017583;
    public static final int brush_type = 2132017584;
    /**
     * brushed_total (2132017585) follows every brush_ field, ending with brush_type at 2132017584,
     * because the underscore (95) sorts below e (101) at the sixth character.
     */
    public static final int brushed_total = 2132017585;
    public static final int brushing_times = 2132017586;
    public static final int btn_agree = 2132017587;
    public static final int btn_pd_take_me_there = 2132017588;
    public static final int btn_reject = 2132017589;
    public static final int buy_now = 2132017590;
    public static final int buy_now_text = 2132017591;
    /**
     * buy_orlando (2132017592) is followed by its answers0 (2132017593) and questions0
     * (2132017594) forms. answers sorts before questions, so an answer's value is one below the
     * matching question's here.
     */
    public static final int buy_orlando = 2132017592;
    public static final int buy_orlando_answers0 = 2132017593;
    public static final int buy_orlando_questions0 = 2132017594;
    public static final int calender_more_text = 2132017595;
    /**
     * The seven call_notification_ fields hold 2132017596 to 2132017602 in suffix order:
     * answer_action, answer_video_action, decline_action, hang_up_action, incoming_text,
     * ongoing_text, screening_text.
     */
    public static final int call_notification_answer_action = 2132017596;
    public static final int call_notification_answer_video_action = 2132017597;
    public static final int call_notification_decline_action = 2132017598;
    public static final int call_notification_hang_up_action = 2132017599;
    public static final int call_notification_incoming_text = 2132017600;
    public static final int call_notification_ongoing_text = 2132017601;
    public static final int call_notification_screening_text = 2132017602;
    public static final int call_philips_detail = 2132017603;
    public static final int call_philips_text = 2132017604;
    public static final int camping_site = 2132017605;
    public static final int cancel = 2132017606;
    public static final int cancel_and_exit_text = 2132017607;
    public static final int cancel_process_desc = 2132017608;
    public static final int cancel_process_subtitle = 2132017609;
    public static final int cancel_process_text = 2132017610;
    public static final int cancel_process_title = 2132017611;
    public static final int cancel_text = 2132017612;
    public static final int centrale_sans_book = 2132017613;
    public static final int character_counter_content_description = 2132017614;
    public static final int character_counter_overflowed_content_description = 2132017615;
    public static final int character_counter_pattern = 2132017616;
    public static final int chat_philips_new = 2132017617;
    public static final int choose_region = 2132017618;
    public static final int choose_region_msg = 2132017619;
    public static final int clear_text_end_icon_content_description = 2132017620;
    public static final int click_me = 2132017621;
    public static final int close_drawer = 2132017622;
    public static final int close_sheet = 2132017623;
    /**
     * Second jump: close_sheet holds 2132017623 and this field holds 2132017625, so no field holds
     * 2132017624. This is the 472nd field, while 2132017625 - 2132017152 + 1 = 474, so the running
     * difference between position and value is now 2.
     */
    public static final int com_philips_app_fmwk_app_flow_url = 2132017625;
    /**
     * The 18 common_ fields hold 2132017626 to 2132017643 with no gaps, sorted by the text after
     * the prefix. The last two are common_signin_button_text and the longer
     * common_signin_button_text_long, in that order because of the prefix rule.
     */
    public static final int common_google_play_services_enable_button = 2132017626;
    public static final int common_google_play_services_enable_text = 2132017627;
    public static final int common_google_play_services_enable_title = 2132017628;
    public static final int common_google_play_services_install_button = 2132017629;
    public static final int common_google_play_services_install_text = 2132017630;
    public static final int common_google_play_services_install_title = 2132017631;
    public static final int common_google_play_services_notification_channel_name = 2132017632;
    public static final int common_google_play_services_notification_ticker = 2132017633;
    public static final int common_google_play_services_unknown_issue = 2132017634;
    public static final int common_google_play_services_unsupported_text = 2132017635;
    public static final int common_google_play_services_update_button = 2132017636;
    public static final int common_google_play_services_update_text = 2132017637;
    public static final int common_google_play_services_update_title = 2132017638;
    public static final int common_google_play_services_updating_text = 2132017639;
    public static final int common_google_play_services_wear_update_text = 2132017640;
    public static final int common_open_on_phone = 2132017641;
    public static final int common_signin_button_text = 2132017642;
    public static final int common_signin_button_text_long = 2132017643;
    public static final int compare = 2132017644;
    public static final int completed = 2132017645;
    public static final int completed_days_in_row = 2132017646;
    /**
     * confirm_age_text (2132017647), confirm_parental_consent (2132017648),
     * confirm_parental_reconfirm_consent (2132017649) and confirm_pin (2132017650) all precede
     * confirmation_dialog_message (2132017651). At the eighth character the underscore (95) sorts
     * before a (97).
     */
    public static final int confirm_age_text = 2132017647;
    public static final int confirm_parental_consent = 2132017648;
    public static final int confirm_parental_reconfirm_consent = 2132017649;
    public static final int confirm_pin = 2132017650;
    public static final int confirmation_dialog_message = 2132017651;
    public static final int confirmation_dialog_title = 2132017652;
    /**
     * connected_ names (2132017653 to 2132017655) come before connection_ names (2132017656 to
     * 2132017661) because e (101) sorts below i (105) at the eighth character. Inside the second
     * group, connection_state (2132017659) precedes its _connected and _disconnected forms.
     */
    public static final int connected_device_desc = 2132017653;
    public static final int connected_device_subtitle = 2132017654;
    public static final int connected_exp = 2132017655;
    public static final int connection_error_popup_description_one = 2132017656;
    public static final int connection_error_popup_description_two = 2132017657;
    public static final int connection_error_popup_title = 2132017658;
    public static final int connection_state = 2132017659;
    public static final int connection_state_connected = 2132017660;
    public static final int connection_state_disconnected = 2132017661;
    public static final int consent_center_text = 2132017662;
    public static final int consent_required_br = 2132017663;
    public static final int consent_required_br_desc = 2132017664;
    public static final int contact_desc = 2132017665;
    public static final int contact_us = 2132017666;
    public static final int continue_text = 2132017667;
    public static final int coppa_consent_title = 2132017668;
    public static final int coppa_consent_title_help_text = 2132017669;
    public static final int coppa_legal_consent_agree_text = 2132017670;
    public static final int coppa_legal_consent_text = 2132017671;
    public static final int copy_toast_msg = 2132017672;
    public static final int copyright = 2132017673;
    public static final int count = 2132017674;
    public static final int crashlytic = 2132017675;
    public static final int crashlytic_description = 2132017676;
    public static final int create_a_new_file_text = 2132017677;
    public static final int create_new_file_text = 2132017678;
    public static final int create_new_file_title = 2132017679;
    public static final int create_profile_first = 2132017680;
    public static final int credit_dialog_header = 2132017681;
    public static final int credit_overview = 2132017682;
    public static final int credited = 2132017683;
    /**
     * The 13 csw_ fields hold 2132017684 to 2132017696. The nine mya_csw_ fields are a separate
     * block at 2132018184 to 2132018192, so csw_ok (2132017689) and mya_csw_ names never share
     * values despite the common letters.
     */
    public static final int csw_consent_help_label = 2132017684;
    public static final int csw_generic_network_error = 2132017685;
    public static final int csw_invalid_access_token_error_message = 2132017686;
    public static final int csw_offline_message = 2132017687;
    public static final int csw_offline_title = 2132017688;
    public static final int csw_ok = 2132017689;
    public static final int csw_privacy_notice = 2132017690;
    public static final int csw_privacy_notice_message = 2132017691;
    public static final int csw_privacy_settings = 2132017692;
    public static final int csw_privacy_settings_desc = 2132017693;
    public static final int csw_problem_occurred_error_message = 2132017694;
    public static final int csw_problem_occurred_error_title = 2132017695;
    public static final int csw_user_session_expired = 2132017696;
    public static final int current_version = 2132017697;
    /**
     * dataAct_Loading (2132017698) precedes data_not_available_dialog_subtitle (2132017699)
     * because A (65) sorts below the underscore (95) at the fifth character. The camelCase name
     * therefore comes ahead of every data_ field.
     */
    public static final int dataAct_Loading = 2132017698;
    public static final int data_not_available_dialog_subtitle = 2132017699;
    public static final int data_not_available_dialog_title = 2132017700;
    public static final int data_ready_desc1_text = 2132017701;
    public static final int data_ready_desc2_text = 2132017702;
    public static final int data_ready_img = 2132017703;
    public static final int data_ready_subtitle = 2132017704;
    public static final int data_ready_title = 2132017705;
    public static final int data_unavailable_text = 2132017706;
    public static final int date_time = 2132017707;
    public static final int date_today = 2132017708;
    public static final int day = 2132017709;
    public static final int days = 2132017710;
    public static final int decline_data_backup_desc = 2132017711;
    public static final int decline_data_backup_title = 2132017712;
    public static final int default_error_message = 2132017713;
    public static final int default_popup_window_title = 2132017714;
    /**
     * Third jump: default_popup_window_title holds 2132017714 and this field holds 2132017716, so
     * no field holds 2132017715. This is the 562nd field, and 2132017716 - 2132017152 + 1 = 565,
     * so the running difference is 3.
     */
    public static final int delete_Button_Title = 2132017716;
    public static final int delete_dialog_desc = 2132017717;
    public static final int delete_dialog_subtitle = 2132017718;
    public static final int delete_my_file_text = 2132017719;
    public static final int delete_profile_confirmation_message = 2132017720;
    public static final int delete_recent_file_text = 2132017721;
    public static final int delete_text = 2132017722;
    public static final int den_upgrades = 2132017723;
    public static final int deploy = 2132017724;
    public static final int deploy_failed = 2132017725;
    public static final int deploy_finished = 2132017726;
    public static final int desc_brush_head_reminders = 2132017727;
    public static final int dest_title = 2132017728;
    public static final int device_found_screen_title = 2132017729;
    public static final int device_lang_unsupported = 2132017730;
    public static final int did_you_know = 2132017731;
    /**
     * The 101 dls_ fields run from 2132017732 to 2132017832 with no gaps. They are the largest
     * lowercase prefix group, and at any point inside it a value equals 2132017732 plus the
     * field's distance from dls_badge_content.
     */
    public static final int dls_badge_content = 2132017732;
    public static final int dls_badge_visible = 2132017733;
    public static final int dls_balloonspeech = 2132017734;
    public static final int dls_calendar = 2132017735;
    public static final int dls_capture = 2132017736;
    public static final int dls_checkbox_indeterminate = 2132017737;
    public static final int dls_checkbox_selected = 2132017738;
    public static final int dls_checkbox_unselected = 2132017739;
    public static final int dls_checkcircle = 2132017740;
    /**
     * Size suffixes follow the prefix rule. dls_checkmark_24 is 2132017741, dls_checkmark_xbold is
     * 2132017742, and its _24 and _32 forms are 2132017743 and 2132017744. The dls_cross group
     * further down runs the same way from 2132017747 to 2132017752.
     */
    public static final int dls_checkmark_24 = 2132017741;
    public static final int dls_checkmark_xbold = 2132017742;
    public static final int dls_checkmark_xbold_24 = 2132017743;
    public static final int dls_checkmark_xbold_32 = 2132017744;
    public static final int dls_circleplay = 2132017745;
    public static final int dls_conversationspeech = 2132017746;
    public static final int dls_cross = 2132017747;
    public static final int dls_cross_24 = 2132017748;
    public static final int dls_cross_32 = 2132017749;
    public static final int dls_cross_bold = 2132017750;
    public static final int dls_cross_bold_24 = 2132017751;
    public static final int dls_cross_bold_32 = 2132017752;
    public static final int dls_digit_box_description = 2132017753;
    public static final int dls_digit_box_error = 2132017754;
    public static final int dls_dropdown_action_description = 2132017755;
    public static final int dls_dropdown_collapsed = 2132017756;
    public static final int dls_dropdown_extended = 2132017757;
    public static final int dls_edit = 2132017758;
    public static final int dls_exclamationcircle = 2132017759;
    public static final int dls_exclamationmark = 2132017760;
    public static final int dls_exclamationmark_24 = 2132017761;
    public static final int dls_exclamationmark_32 = 2132017762;
    public static final int dls_infocircle = 2132017763;
    public static final int dls_information = 2132017764;
    public static final int dls_iso_electronicinstructionsforuse = 2132017765;
    public static final int dls_linkexternal = 2132017766;
    public static final int dls_linkexternal_32 = 2132017767;
    public static final int dls_listview = 2132017768;
    public static final int dls_location = 2132017769;
    public static final int dls_menu_item_selected = 2132017770;
    public static final int dls_menu_item_unselected = 2132017771;
    public static final int dls_message = 2132017772;
    public static final int dls_message_32 = 2132017773;
    public static final int dls_navigationdown = 2132017774;
    public static final int dls_navigationleft = 2132017775;
    public static final int dls_navigationleft_24 = 2132017776;
    public static final int dls_navigationleft_light = 2132017777;
    public static final int dls_navigationleft_light_24 = 2132017778;
    public static final int dls_navigationleft_light_32 = 2132017779;
    public static final int dls_navigationright = 2132017780;
    public static final int dls_navigationright_24 = 2132017781;
    public static final int dls_navigationright_32 = 2132017782;
    public static final int dls_navigationright_bold_24 = 2132017783;
    public static final int dls_navigationright_light = 2132017784;
    public static final int dls_navigationright_light_24 = 2132017785;
    public static final int dls_navigationright_light_32 = 2132017786;
    public static final int dls_navigationup = 2132017787;
    public static final int dls_paged_carousel_page = 2132017788;
    public static final int dls_password_hide = 2132017789;
    public static final int dls_password_show = 2132017790;
    public static final int dls_personportrait = 2132017791;
    public static final int dls_questionmark = 2132017792;
    public static final int dls_questionmark_24 = 2132017793;
    public static final int dls_questionmark_32 = 2132017794;
    public static final int dls_radiobutton_selected = 2132017795;
    public static final int dls_radiobutton_unselected = 2132017796;
    public static final int dls_ratings_description = 2132017797;
    public static final int dls_ratings_icon_state_description = 2132017798;
    public static final int dls_ratings_state_description = 2132017799;
    public static final int dls_refresh = 2132017800;
    public static final int dls_revise = 2132017801;
    public static final int dls_scroll_carousel_page = 2132017802;
    public static final int dls_search = 2132017803;
    public static final int dls_selected = 2132017804;
    public static final int dls_shield = 2132017805;
    /**
     * Unlike the Did_you_know_ and Understanding_ fields, these three digits do work as offsets.
     * dls_signalstrength1 is 2132017806 and dls_signalstrength3 is 2132017806 + 2 = 2132017808.
     */
    public static final int dls_signalstrength1 = 2132017806;
    public static final int dls_signalstrength2 = 2132017807;
    public static final int dls_signalstrength3 = 2132017808;
    /**
     * Of the nine dls_socialmedia fields, the five with an underscore after socialmedia take
     * 2132017809 to 2132017813. The four written without one take 2132017814 to 2132017817,
     * because the underscore (95) sorts below every lowercase letter.
     */
    public static final int dls_socialmedia_apple_new = 2132017809;
    public static final int dls_socialmedia_facebook_new = 2132017810;
    public static final int dls_socialmedia_linkedin_new = 2132017811;
    public static final int dls_socialmedia_twitter_new = 2132017812;
    public static final int dls_socialmedia_wechat_new = 2132017813;
    public static final int dls_socialmediafacebook = 2132017814;
    public static final int dls_socialmediagoogle = 2132017815;
    public static final int dls_socialmediagoogleplus = 2132017816;
    public static final int dls_socialmediatwitter = 2132017817;
    public static final int dls_star = 2132017818;
    public static final int dls_startaction = 2132017819;
    public static final int dls_stepper_decrease_button = 2132017820;
    public static final int dls_stepper_description = 2132017821;
    public static final int dls_stepper_increase_button = 2132017822;
    public static final int dls_support_48 = 2132017823;
    public static final int dls_tag_close_button = 2132017824;
    public static final int dls_text_field_clear = 2132017825;
    public static final int dls_threedotshorizontal = 2132017826;
    public static final int dls_threedotsvertical = 2132017827;
    public static final int dls_unselected = 2132017828;
    public static final int dls_userstart = 2132017829;
    public static final int dls_warning = 2132017830;
    public static final int dls_whatsapp = 2132017831;
    public static final int dls_wificonnection = 2132017832;
    public static final int do_not_consent = 2132017833;
    public static final int done = 2132017834;
    public static final int downloaded = 2132017835;
    public static final int downloading = 2132017836;
    public static final int dropdown_menu = 2132017837;
    public static final int durable_earned = 2132017838;
    /**
     * durationRoutineLimitations (2132017839) comes before duration_brusing (2132017840) and
     * duration_routine (2132017841) because R (82) sorts below the underscore (95).
     * sessionLimitations further down follows the same rule.
     */
    public static final int durationRoutineLimitations = 2132017839;
    public static final int duration_brusing = 2132017840;
    public static final int duration_routine = 2132017841;
    public static final int edit_Button_Title = 2132017842;
    public static final int electric = 2132017843;
    public static final int enable_notification_text = 2132017844;
    public static final int enter_email = 2132017845;
    public static final int enter_parent_pin = 2132017846;
    public static final int enter_parent_zone = 2132017847;
    public static final int enter_password = 2132017848;
    public static final int enter_pin_hint = 2132017849;
    public static final int error = 2132017850;
    public static final int error_a11y_label = 2132017851;
    public static final int error_icon_content_description = 2132017852;
    /**
     * The five eu_data_ fields hold 2132017853 to 2132017857. eu_data_handle_disconnection_title
     * (2132017856) and DATA_ACT_HANDLE_DISCONNECTION_TITLE (2132017203) have similar names but are
     * 653 apart.
     */
    public static final int eu_data_act_menu_title = 2132017853;
    public static final int eu_data_handle_disconnection_description = 2132017854;
    public static final int eu_data_handle_disconnection_subtitle = 2132017855;
    public static final int eu_data_handle_disconnection_title = 2132017856;
    public static final int eu_data_intro_text = 2132017857;
    public static final int evening_string = 2132017858;
    public static final int existing_profile_title = 2132017859;
    public static final int exit_text = 2132017860;
    public static final int exposed_dropdown_menu_content_description = 2132017861;
    public static final int extend_warranty = 2132017862;
    public static final int fab_transformation_scrim_behavior = 2132017863;
    public static final int fab_transformation_sheet_behavior = 2132017864;
    public static final int facebook_app_id_fb = 2132017865;
    public static final int fallback_menu_item_copy_link = 2132017866;
    public static final int fallback_menu_item_open_in_browser = 2132017867;
    public static final int fallback_menu_item_share_link = 2132017868;
    public static final int faq_categories = 2132017869;
    public static final int faq_disclaimer = 2132017870;
    public static final int faq_hint = 2132017871;
    public static final int fb_login_protocol_scheme_fb = 2132017872;
    public static final int feed_sparkly = 2132017873;
    public static final int file_deleted_desc = 2132017874;
    public static final int file_deleted_title = 2132017875;
    public static final int file_found_screen_image = 2132017876;
    public static final int file_overwrite_text = 2132017877;
    public static final int finished = 2132017878;
    /**
     * The six firmware_ fields hold 2132017879 to 2132017884. firmware_upgradable (2132017881)
     * comes before its _false, _retrieving and _true forms (2132017882 to 2132017884), which
     * follow in the order f, r, t.
     */
    public static final int firmware_option = 2132017879;
    public static final int firmware_state = 2132017880;
    public static final int firmware_upgradable = 2132017881;
    public static final int firmware_upgradable_false = 2132017882;
    public static final int firmware_upgradable_retrieving = 2132017883;
    public static final int firmware_upgradable_true = 2132017884;
    public static final int forgot_password = 2132017885;
    /**
     * Weekday names are spread across the list: friday 2132017886, monday 2132018081, saturday
     * 2132018395, sunday 2132018465, thursday 2132018498, tuesday 2132018534 and wednesday
     * 2132018550. Sorting these ints gives alphabetical order, not calendar order, and monday + 1
     * is not tuesday.
     */
    public static final int friday = 2132017886;
    public static final int fw_version = 2132017887;
    public static final int game_version = 2132017888;
    /**
     * Fourth jump: game_version holds 2132017888 and this field holds 2132017891, so no field
     * holds 2132017889 or 2132017890. This is the 735th field, and 2132017891 - 2132017152 + 1 =
     * 740, so the running difference is 5.
     */
    public static final int gdpr_analytics_notice = 2132017891;
    public static final int gdpr_clickstream = 2132017892;
    public static final int gdpr_moment_consent_description = 2132017893;
    public static final int gdpr_personal_helptext = 2132017894;
    public static final int generic_brush_head_reminder_text = 2132017895;
    public static final int generic_error_leading_tag = 2132017896;
    public static final int generic_error_trailing_tag = 2132017897;
    public static final int get_file_text = 2132017898;
    public static final int get_my_file_text = 2132017899;
    public static final int give_consent = 2132017900;
    public static final int go = 2132017901;
    /**
     * Fifth jump: the field before holds 2132017901 and this one holds 2132017904, so no field
     * holds 2132017902 or 2132017903. This is the 746th field, and 2132017904 - 2132017152 + 1 =
     * 753, so the running difference is 7.
     */
    public static final int google_auth_redirect_uri = 2132017904;
    public static final int google_client_id = 2132017905;
    /**
     * Sixth jump: the field before holds 2132017905 and this one holds 2132017907, so no field
     * holds 2132017906. This is the 748th field, and 2132017907 - 2132017152 + 1 = 756, so the
     * running difference is 8.
     */
    public static final int google_discovery_uri = 2132017907;
    public static final int google_name = 2132017908;
    public static final int google_scope_string = 2132017909;
    /**
     * Seventh jump: the field before holds 2132017909 and gps_msg_m holds 2132017911, so no field
     * holds 2132017910. This is the 751st field, and 2132017911 - 2132017152 + 1 = 760, so the
     * running difference is 9.
     */
    public static final int gps_msg_m = 2132017911;
    public static final int habitat_earned = 2132017912;
    public static final int hair_dye = 2132017913;
    public static final int handle_association_date = 2132017914;
    public static final int hide_bottom_view_on_scroll_behavior = 2132017915;
    public static final int how_help = 2132017916;
    public static final int ic_reg_left = 2132017917;
    public static final int icon_content_description = 2132017918;
    public static final int in_progress = 2132017919;
    public static final int inactive = 2132017920;
    public static final int inactive_device_desc = 2132017921;
    public static final int inactive_device_subtitle = 2132017922;
    public static final int indeterminate = 2132017923;
    public static final int info_card_desc = 2132017924;
    public static final int info_card_image_desc = 2132017925;
    public static final int info_card_img = 2132017926;
    public static final int info_card_title = 2132017927;
    public static final int intensity_number = 2132017928;
    public static final int intro_screen_description = 2132017929;
    public static final int introduction_screen_desc_text = 2132017930;
    public static final int introduction_screen_title_text = 2132017931;
    public static final int ireplaceit = 2132017932;
    public static final int item_view_role_description = 2132017933;
    public static final int keep_existing_file_text = 2132017934;
    public static final int kid_achievements = 2132017935;
    public static final int kids = 2132017936;
    /**
     * Eighth jump: kids holds 2132017936 and langauge_pack_fail_text holds 2132017938, so no field
     * holds 2132017937. This is the 777th field, and 2132017938 - 2132017152 + 1 = 787, so the
     * running difference is 10.
     */
    public static final int langauge_pack_fail_text = 2132017938;
    public static final int language_download_completed = 2132017939;
    public static final int language_pack_goto = 2132017940;
    public static final int language_pack_update_content = 2132017941;
    public static final int language_pack_will_download = 2132017942;
    public static final int language_update_available = 2132017943;
    public static final int learn_more = 2132017944;
    public static final int learn_more_text = 2132017945;
    public static final int lesson = 2132017946;
    public static final int library_name = 2132017947;
    public static final int localized_commercial_app_name = 2132017948;
    public static final int login = 2132017949;
    /**
     * The eleven m3_sys_motion_easing_ fields hold 2132017950 to 2132017960. They come before the
     * m3c_ block because the underscore (95) is below c (99) at the third character.
     */
    public static final int m3_sys_motion_easing_emphasized = 2132017950;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2132017951;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2132017952;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2132017953;
    public static final int m3_sys_motion_easing_legacy = 2132017954;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2132017955;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2132017956;
    public static final int m3_sys_motion_easing_linear = 2132017957;
    public static final int m3_sys_motion_easing_standard = 2132017958;
    public static final int m3_sys_motion_easing_standard_accelerate = 2132017959;
    public static final int m3_sys_motion_easing_standard_decelerate = 2132017960;
    /**
     * The 56 m3c_ fields run from 2132017961 to 2132018016. Their twelve m3c_time_picker_ names,
     * from 2132018003 to 2132018014, put hour_24h_suffix (2132018005) ahead of hour_selection
     * (2132018006) because the digit 2 sorts below s.
     */
    public static final int m3c_bottom_sheet_collapse_description = 2132017961;
    public static final int m3c_bottom_sheet_dismiss_description = 2132017962;
    public static final int m3c_bottom_sheet_drag_handle_description = 2132017963;
    public static final int m3c_bottom_sheet_expand_description = 2132017964;
    public static final int m3c_bottom_sheet_pane_title = 2132017965;
    public static final int m3c_date_input_headline = 2132017966;
    public static final int m3c_date_input_headline_description = 2132017967;
    public static final int m3c_date_input_invalid_for_pattern = 2132017968;
    public static final int m3c_date_input_invalid_not_allowed = 2132017969;
    public static final int m3c_date_input_invalid_year_range = 2132017970;
    public static final int m3c_date_input_label = 2132017971;
    public static final int m3c_date_input_no_input_description = 2132017972;
    public static final int m3c_date_input_title = 2132017973;
    public static final int m3c_date_picker_headline = 2132017974;
    public static final int m3c_date_picker_headline_description = 2132017975;
    public static final int m3c_date_picker_navigate_to_year_description = 2132017976;
    public static final int m3c_date_picker_no_selection_description = 2132017977;
    public static final int m3c_date_picker_scroll_to_earlier_years = 2132017978;
    public static final int m3c_date_picker_scroll_to_later_years = 2132017979;
    public static final int m3c_date_picker_switch_to_calendar_mode = 2132017980;
    public static final int m3c_date_picker_switch_to_day_selection = 2132017981;
    public static final int m3c_date_picker_switch_to_input_mode = 2132017982;
    public static final int m3c_date_picker_switch_to_next_month = 2132017983;
    public static final int m3c_date_picker_switch_to_previous_month = 2132017984;
    public static final int m3c_date_picker_switch_to_year_selection = 2132017985;
    public static final int m3c_date_picker_title = 2132017986;
    public static final int m3c_date_picker_today_description = 2132017987;
    public static final int m3c_date_picker_year_picker_pane_title = 2132017988;
    public static final int m3c_date_range_input_invalid_range_input = 2132017989;
    public static final int m3c_date_range_input_title = 2132017990;
    public static final int m3c_date_range_picker_day_in_range = 2132017991;
    public static final int m3c_date_range_picker_end_headline = 2132017992;
    public static final int m3c_date_range_picker_scroll_to_next_month = 2132017993;
    public static final int m3c_date_range_picker_scroll_to_previous_month = 2132017994;
    public static final int m3c_date_range_picker_start_headline = 2132017995;
    public static final int m3c_date_range_picker_title = 2132017996;
    public static final int m3c_dialog = 2132017997;
    public static final int m3c_dropdown_menu_collapsed = 2132017998;
    public static final int m3c_dropdown_menu_expanded = 2132017999;
    public static final int m3c_search_bar_search = 2132018000;
    public static final int m3c_snackbar_dismiss = 2132018001;
    public static final int m3c_suggestions_available = 2132018002;
    public static final int m3c_time_picker_am = 2132018003;
    public static final int m3c_time_picker_hour = 2132018004;
    public static final int m3c_time_picker_hour_24h_suffix = 2132018005;
    public static final int m3c_time_picker_hour_selection = 2132018006;
    public static final int m3c_time_picker_hour_suffix = 2132018007;
    public static final int m3c_time_picker_hour_text_field = 2132018008;
    public static final int m3c_time_picker_minute = 2132018009;
    public static final int m3c_time_picker_minute_selection = 2132018010;
    public static final int m3c_time_picker_minute_suffix = 2132018011;
    public static final int m3c_time_picker_minute_text_field = 2132018012;
    public static final int m3c_time_picker_period_toggle_description = 2132018013;
    public static final int m3c_time_picker_pm = 2132018014;
    public static final int m3c_tooltip_long_press_label = 2132018015;
    public static final int m3c_tooltip_pane_description = 2132018016;
    public static final int manual = 2132018017;
    /**
     * The 22 material_ fields hold 2132018018 to 2132018039. The am entries differ by group:
     * m3c_time_picker_am is 2132018003, material_timepicker_am is 2132018033 and pd_lbl_am is
     * 2132018262. The pm forms are 2132018014, 2132018037 and 2132018263.
     */
    public static final int material_clock_display_divider = 2132018018;
    public static final int material_clock_toggle_content_description = 2132018019;
    public static final int material_hour_24h_suffix = 2132018020;
    public static final int material_hour_selection = 2132018021;
    public static final int material_hour_suffix = 2132018022;
    public static final int material_minute_selection = 2132018023;
    public static final int material_minute_suffix = 2132018024;
    public static final int material_motion_easing_accelerated = 2132018025;
    public static final int material_motion_easing_decelerated = 2132018026;
    public static final int material_motion_easing_emphasized = 2132018027;
    public static final int material_motion_easing_linear = 2132018028;
    public static final int material_motion_easing_standard = 2132018029;
    public static final int material_slider_range_end = 2132018030;
    public static final int material_slider_range_start = 2132018031;
    public static final int material_slider_value = 2132018032;
    public static final int material_timepicker_am = 2132018033;
    public static final int material_timepicker_clock_mode_description = 2132018034;
    public static final int material_timepicker_hour = 2132018035;
    public static final int material_timepicker_minute = 2132018036;
    public static final int material_timepicker_pm = 2132018037;
    public static final int material_timepicker_select_time = 2132018038;
    public static final int material_timepicker_text_input_mode_description = 2132018039;
    public static final int max_bound_counter = 2132018040;
    public static final int max_range_label_default = 2132018041;
    /**
     * The 28 mdtp_ fields hold 2132018042 to 2132018069. mdtp_circle_radius_multiplier
     * (2132018044) comes just before mdtp_circle_radius_multiplier_24HourMode (2132018045) because
     * a name that is a prefix of another sorts first.
     */
    public static final int mdtp_ampm_circle_radius_multiplier = 2132018042;
    public static final int mdtp_cancel = 2132018043;
    public static final int mdtp_circle_radius_multiplier = 2132018044;
    public static final int mdtp_circle_radius_multiplier_24HourMode = 2132018045;
    public static final int mdtp_day_of_week_label_typeface = 2132018046;
    public static final int mdtp_day_picker_description = 2132018047;
    public static final int mdtp_deleted_key = 2132018048;
    public static final int mdtp_done_label = 2132018049;
    public static final int mdtp_hour_picker_description = 2132018050;
    public static final int mdtp_item_is_selected = 2132018051;
    public static final int mdtp_minute_picker_description = 2132018052;
    public static final int mdtp_numbers_radius_multiplier_inner = 2132018053;
    public static final int mdtp_numbers_radius_multiplier_normal = 2132018054;
    public static final int mdtp_numbers_radius_multiplier_outer = 2132018055;
    public static final int mdtp_ok = 2132018056;
    public static final int mdtp_radial_numbers_typeface = 2132018057;
    public static final int mdtp_sans_serif = 2132018058;
    public static final int mdtp_select_day = 2132018059;
    public static final int mdtp_select_hours = 2132018060;
    public static final int mdtp_select_minutes = 2132018061;
    public static final int mdtp_select_year = 2132018062;
    public static final int mdtp_selection_radius_multiplier = 2132018063;
    public static final int mdtp_text_size_multiplier_inner = 2132018064;
    public static final int mdtp_text_size_multiplier_normal = 2132018065;
    public static final int mdtp_text_size_multiplier_outer = 2132018066;
    public static final int mdtp_time_placeholder = 2132018067;
    public static final int mdtp_time_separator = 2132018068;
    public static final int mdtp_year_picker_description = 2132018069;
    public static final int milestone = 2132018070;
    public static final int min_range_label_default = 2132018071;
    public static final int minutes = 2132018072;
    /**
     * The eight missed_ fields (2132018073 to 2132018080) are sorted by spelling, not by length of
     * time. The order is a, brushing, five, one, theWeek, three, twoWeeks, week, so the five-day
     * form (2132018075) sits two below the one-day form (2132018076).
     */
    public static final int missed_a_brushing_notification = 2132018073;
    public static final int missed_brushing_title = 2132018074;
    public static final int missed_five_day_of_brushing_notification = 2132018075;
    public static final int missed_one_day_of_brushing_otification = 2132018076;
    public static final int missed_theWeek_of_brushing_notification = 2132018077;
    public static final int missed_three_days_of_brushing_notification = 2132018078;
    public static final int missed_twoWeeks_of_brushing_notification = 2132018079;
    public static final int missed_week_of_brushing_notification = 2132018080;
    public static final int monday = 2132018081;
    public static final int morning_string = 2132018082;
    public static final int msg_pd_generic_brush_reminder = 2132018083;
    /**
     * The 62 mtrl_ fields hold 2132018084 to 2132018145. The 37 mtrl_picker_ names among them take
     * 2132018099 to 2132018135, with no gaps inside the run.
     */
    public static final int mtrl_badge_numberless_content_description = 2132018084;
    public static final int mtrl_checkbox_button_icon_path_checked = 2132018085;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2132018086;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2132018087;
    public static final int mtrl_checkbox_button_icon_path_name = 2132018088;
    public static final int mtrl_checkbox_button_path_checked = 2132018089;
    public static final int mtrl_checkbox_button_path_group_name = 2132018090;
    public static final int mtrl_checkbox_button_path_name = 2132018091;
    public static final int mtrl_checkbox_button_path_unchecked = 2132018092;
    public static final int mtrl_checkbox_state_description_checked = 2132018093;
    public static final int mtrl_checkbox_state_description_indeterminate = 2132018094;
    public static final int mtrl_checkbox_state_description_unchecked = 2132018095;
    public static final int mtrl_chip_close_icon_content_description = 2132018096;
    public static final int mtrl_exceed_max_badge_number_content_description = 2132018097;
    public static final int mtrl_exceed_max_badge_number_suffix = 2132018098;
    public static final int mtrl_picker_a11y_next_month = 2132018099;
    public static final int mtrl_picker_a11y_prev_month = 2132018100;
    public static final int mtrl_picker_announce_current_range_selection = 2132018101;
    public static final int mtrl_picker_announce_current_selection = 2132018102;
    public static final int mtrl_picker_announce_current_selection_none = 2132018103;
    public static final int mtrl_picker_cancel = 2132018104;
    public static final int mtrl_picker_confirm = 2132018105;
    public static final int mtrl_picker_date_header_selected = 2132018106;
    public static final int mtrl_picker_date_header_title = 2132018107;
    public static final int mtrl_picker_date_header_unselected = 2132018108;
    public static final int mtrl_picker_day_of_week_column_header = 2132018109;
    public static final int mtrl_picker_end_date_description = 2132018110;
    public static final int mtrl_picker_invalid_format = 2132018111;
    public static final int mtrl_picker_invalid_format_example = 2132018112;
    public static final int mtrl_picker_invalid_format_use = 2132018113;
    public static final int mtrl_picker_invalid_range = 2132018114;
    public static final int mtrl_picker_navigate_to_current_year_description = 2132018115;
    public static final int mtrl_picker_navigate_to_year_description = 2132018116;
    public static final int mtrl_picker_out_of_range = 2132018117;
    public static final int mtrl_picker_range_header_only_end_selected = 2132018118;
    public static final int mtrl_picker_range_header_only_start_selected = 2132018119;
    public static final int mtrl_picker_range_header_selected = 2132018120;
    public static final int mtrl_picker_range_header_title = 2132018121;
    public static final int mtrl_picker_range_header_unselected = 2132018122;
    public static final int mtrl_picker_save = 2132018123;
    public static final int mtrl_picker_start_date_description = 2132018124;
    public static final int mtrl_picker_text_input_date_hint = 2132018125;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2132018126;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2132018127;
    public static final int mtrl_picker_text_input_day_abbr = 2132018128;
    public static final int mtrl_picker_text_input_month_abbr = 2132018129;
    public static final int mtrl_picker_text_input_year_abbr = 2132018130;
    public static final int mtrl_picker_today_description = 2132018131;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018132;
    public static final int mtrl_picker_toggle_to_day_selection = 2132018133;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2132018134;
    public static final int mtrl_picker_toggle_to_year_selection = 2132018135;
    public static final int mtrl_switch_thumb_group_name = 2132018136;
    public static final int mtrl_switch_thumb_path_checked = 2132018137;
    public static final int mtrl_switch_thumb_path_morphing = 2132018138;
    public static final int mtrl_switch_thumb_path_name = 2132018139;
    public static final int mtrl_switch_thumb_path_pressed = 2132018140;
    public static final int mtrl_switch_thumb_path_unchecked = 2132018141;
    public static final int mtrl_switch_track_decoration_path = 2132018142;
    public static final int mtrl_switch_track_path = 2132018143;
    public static final int mtrl_timepicker_cancel = 2132018144;
    public static final int mtrl_timepicker_confirm = 2132018145;
    public static final int multiple_connected_device_desc = 2132018146;
    public static final int multiple_connected_device_subtitle = 2132018147;
    public static final int my_achievements_title = 2132018148;
    public static final int my_calender_title = 2132018149;
    /**
     * The 46 mya_ fields hold 2132018150 to 2132018195. The 32 with an uppercase letter after the
     * prefix come first, from mya_Account_settings to mya_Settings (2132018181). The 14 lowercase
     * ones follow, starting with mya_change_country at 2132018182.
     */
    public static final int mya_Account_settings = 2132018150;
    public static final int mya_Address = 2132018151;
    public static final int mya_Cancel = 2132018152;
    public static final int mya_Consent_Help_Label = 2132018153;
    public static final int mya_Country = 2132018154;
    public static final int mya_Date_of_birth = 2132018155;
    public static final int mya_Email_Validation_message = 2132018156;
    public static final int mya_Email_address = 2132018157;
    public static final int mya_Gender = 2132018158;
    public static final int mya_Info = 2132018159;
    public static final int mya_Invalid_Access_Token_Error_Message = 2132018160;
    public static final int mya_Login_details = 2132018161;
    public static final int mya_Logout = 2132018162;
    public static final int mya_Mobile_number = 2132018163;
    public static final int mya_My_account = 2132018164;
    public static final int mya_My_details = 2132018165;
    public static final int mya_My_orders = 2132018166;
    public static final int mya_My_products = 2132018167;
    public static final int mya_My_subscriptions = 2132018168;
    public static final int mya_Name = 2132018169;
    public static final int mya_Not_Available = 2132018170;
    public static final int mya_Notifications = 2132018171;
    public static final int mya_Offline_message = 2132018172;
    public static final int mya_Offline_title = 2132018173;
    public static final int mya_Ok = 2132018174;
    public static final int mya_Personal_details = 2132018175;
    public static final int mya_Privacy_Settings = 2132018176;
    public static final int mya_Privacy_Settings_Desc = 2132018177;
    public static final int mya_Problem_Occurred_Error_Message = 2132018178;
    public static final int mya_Problem_Occurred_Error_Title = 2132018179;
    public static final int mya_Profile = 2132018180;
    public static final int mya_Settings = 2132018181;
    public static final int mya_change_country = 2132018182;
    public static final int mya_change_country_message = 2132018183;
    public static final int mya_csw_consent_revoked_confirm_btn_cancel = 2132018184;
    public static final int mya_csw_consent_revoked_confirm_btn_ok = 2132018185;
    public static final int mya_csw_consent_revoked_confirm_descr = 2132018186;
    public static final int mya_csw_consent_revoked_confirm_title = 2132018187;
    public static final int mya_csw_justintime_accept = 2132018188;
    public static final int mya_csw_justintime_reject = 2132018189;
    public static final int mya_csw_justintime_title = 2132018190;
    public static final int mya_csw_justintime_user_benefits_description = 2132018191;
    public static final int mya_csw_justintime_user_benefits_title = 2132018192;
    public static final int mya_default_help_text = 2132018193;
    public static final int mya_logout_message = 2132018194;
    public static final int mya_logout_title = 2132018195;
    public static final int name = 2132018196;
    public static final int nav_app_bar_navigate_up_description = 2132018197;
    public static final int nav_app_bar_open_drawer_description = 2132018198;
    public static final int navigation_menu = 2132018199;
    public static final int need_parent_delete = 2132018200;
    public static final int negative_action_btn = 2132018201;
    /**
     * networkError (2132018202) and network_error (2132018203) are neighbours because E (69) sorts
     * just below the underscore (95). They are two distinct constants, so code that produces one
     * will not compare equal to the other.
     */
    public static final int networkError = 2132018202;
    public static final int network_error = 2132018203;
    public static final int new_check_box = 2132018204;
    public static final int new_text = 2132018205;
    /**
     * nine_am holds 2132018206 and two_pm holds 2132018538. Like zero and Minute, these names say
     * nothing about the stored number, which is not an hour or a time of day.
     */
    public static final int nine_am = 2132018206;
    public static final int no_handle_toast = 2132018207;
    public static final int no_internet_message = 2132018208;
    public static final int no_profile_found = 2132018209;
    public static final int no_profile_found_desc = 2132018210;
    public static final int non_connected = 2132018211;
    public static final int not_applicable = 2132018212;
    public static final int not_connected_device_desc = 2132018213;
    public static final int not_downloaded = 2132018214;
    public static final int not_now_text = 2132018215;
    public static final int not_selected = 2132018216;
    public static final int notification_desc_text = 2132018217;
    /**
     * Ninth jump: notification_desc_text holds 2132018217 and notification_title_text holds
     * 2132018220, so no field holds 2132018218 or 2132018219. This is the 1057th field, and
     * 2132018220 - 2132017152 + 1 = 1069, so the running difference is 12.
     */
    public static final int notification_title_text = 2132018220;
    public static final int nudge_pop_up_description_one = 2132018221;
    public static final int nudge_pop_up_description_two = 2132018222;
    public static final int nudge_pop_up_title = 2132018223;
    public static final int off = 2132018224;
    public static final int offline_track = 2132018225;
    public static final int ok_text = 2132018226;
    public static final int okay = 2132018227;
    public static final int on = 2132018228;
    public static final int parent_pin_desc = 2132018229;
    public static final int parent_zone_hint = 2132018230;
    /**
     * The ten parent_zone_questions fields have no gaps, so their digits work as offsets:
     * parent_zone_questionsN is 2132018231 + N, which gives 2132018240 for N = 9. The three
     * parent_zone_warning fields that follow are 2132018240 + N for N from 1 to 3.
     */
    public static final int parent_zone_questions0 = 2132018231;
    public static final int parent_zone_questions1 = 2132018232;
    public static final int parent_zone_questions2 = 2132018233;
    public static final int parent_zone_questions3 = 2132018234;
    public static final int parent_zone_questions4 = 2132018235;
    public static final int parent_zone_questions5 = 2132018236;
    public static final int parent_zone_questions6 = 2132018237;
    public static final int parent_zone_questions7 = 2132018238;
    public static final int parent_zone_questions8 = 2132018239;
    public static final int parent_zone_questions9 = 2132018240;
    public static final int parent_zone_warning1 = 2132018241;
    public static final int parent_zone_warning2 = 2132018242;
    public static final int parent_zone_warning3 = 2132018243;
    /**
     * The nine parental_ fields hold 2132018244 to 2132018252.
     * parental_reconfirm_consent_thank_you (2132018251) precedes its _desc form (2132018252)
     * because of the prefix rule.
     */
    public static final int parental_confirm_button = 2132018244;
    public static final int parental_consent_text = 2132018245;
    public static final int parental_consent_thank_you = 2132018246;
    public static final int parental_dialog_desc = 2132018247;
    public static final int parental_dialog_privacy = 2132018248;
    public static final int parental_qes_dialog_desc = 2132018249;
    public static final int parental_qes_dialog_header = 2132018250;
    public static final int parental_reconfirm_consent_thank_you = 2132018251;
    public static final int parental_reconfirm_consent_thank_you_desc = 2132018252;
    public static final int parseErrors = 2132018253;
    public static final int password_hidden = 2132018254;
    public static final int password_show_or_hide = 2132018255;
    public static final int password_shown = 2132018256;
    public static final int password_toggle_content_description = 2132018257;
    public static final int path_password_eye = 2132018258;
    public static final int path_password_eye_mask_strike_through = 2132018259;
    public static final int path_password_eye_mask_visible = 2132018260;
    public static final int path_password_strike_through = 2132018261;
    public static final int pd_lbl_am = 2132018262;
    public static final int pd_lbl_pm = 2132018263;
    public static final int philips_sonicare = 2132018264;
    public static final int pii_list = 2132018265;
    public static final int pii_list_third_party = 2132018266;
    public static final int pin_constraints = 2132018267;
    public static final int pin_set_desc = 2132018268;
    public static final int pin_set_title = 2132018269;
    public static final int pins_dont_match = 2132018270;
    public static final int play_Button_Title = 2132018271;
    public static final int popup_title_text = 2132018272;
    public static final int positive_action_btn = 2132018273;
    /**
     * prepare_data_from_ names (2132018274 to 2132018277) come before preparing_data_ names
     * (2132018278 to 2132018281) because the underscore (95) sorts below i (105) at the eighth
     * character.
     */
    public static final int prepare_data_from_cloud_desc = 2132018274;
    public static final int prepare_data_from_cloud_subtitle = 2132018275;
    public static final int prepare_data_from_device_desc = 2132018276;
    public static final int prepare_data_from_device_subtitle = 2132018277;
    public static final int preparing_data_default_desc = 2132018278;
    public static final int preparing_data_default_subtitle = 2132018279;
    public static final int preparing_data_img = 2132018280;
    public static final int preparing_data_title = 2132018281;
    public static final int print_and_color = 2132018282;
    /**
     * privacy_answers0 and privacy_answers1 (2132018283, 2132018284) are separated from
     * privacy_questions0 and privacy_questions1 (2132018290, 2132018291) by five other privacy_
     * fields. So each question is seven above its answer: 2132018283 + 7 = 2132018290.
     */
    public static final int privacy_answers0 = 2132018283;
    public static final int privacy_answers1 = 2132018284;
    public static final int privacy_data = 2132018285;
    public static final int privacy_notice = 2132018286;
    public static final int privacy_notice_text = 2132018287;
    public static final int privacy_policy_link = 2132018288;
    public static final int privacy_policy_summary = 2132018289;
    public static final int privacy_questions0 = 2132018290;
    public static final int privacy_questions1 = 2132018291;
    public static final int prod_reg_benefits_conf_message = 2132018292;
    public static final int prod_reg_benefits_conf_text = 2132018293;
    public static final int prod_reg_success_conf_message = 2132018294;
    public static final int prod_reg_success_conf_text = 2132018295;
    /**
     * product_answers0 to 7 hold 2132018296 to 2132018303, and product_questions0 to 7 hold
     * 2132018314 to 2132018321. Ten other product_ fields sit in between, so each question is its
     * answer plus 18. For index 3 that is 2132018299 + 18 = 2132018317.
     */
    public static final int product_answers0 = 2132018296;
    public static final int product_answers1 = 2132018297;
    public static final int product_answers2 = 2132018298;
    public static final int product_answers3 = 2132018299;
    public static final int product_answers4 = 2132018300;
    public static final int product_answers5 = 2132018301;
    public static final int product_answers6 = 2132018302;
    public static final int product_answers7 = 2132018303;
    public static final int product_connected_screen_image = 2132018304;
    public static final int product_features = 2132018305;
    public static final int product_not_connected_alert_desc1 = 2132018306;
    public static final int product_not_connected_alert_desc2 = 2132018307;
    public static final int product_not_connected_alert_title = 2132018308;
    public static final int product_not_found_desc = 2132018309;
    public static final int product_not_found_title = 2132018310;
    public static final int product_not_selected_alert_desc = 2132018311;
    public static final int product_not_selected_alert_subtitle = 2132018312;
    public static final int product_not_selected_alert_title = 2132018313;
    public static final int product_questions0 = 2132018314;
    public static final int product_questions1 = 2132018315;
    public static final int product_questions2 = 2132018316;
    public static final int product_questions3 = 2132018317;
    public static final int product_questions4 = 2132018318;
    public static final int product_questions5 = 2132018319;
    public static final int product_questions6 = 2132018320;
    public static final int product_questions7 = 2132018321;
    public static final int profile_creation_date = 2132018322;
    public static final int profile_limit_reached = 2132018323;
    public static final int profile_name = 2132018324;
    public static final int progress_track = 2132018325;
    /**
     * Tenth jump: progress_track holds 2132018325 and purple_planet holds 2132018327, so no field
     * holds 2132018326. This is the 1163rd field, and 2132018327 - 2132017152 + 1 = 1176, so the
     * running difference is 13.
     */
    public static final int purple_planet = 2132018327;
    public static final int ques1 = 2132018328;
    /**
     * The four range_ fields hold 2132018329 to 2132018332 in the order end, max_label, min_label,
     * start (e, m, s). They are separate from max_range_label_default (2132018041) and
     * min_range_label_default (2132018071).
     */
    public static final int range_end = 2132018329;
    public static final int range_max_label = 2132018330;
    public static final int range_min_label = 2132018331;
    public static final int range_start = 2132018332;
    public static final int read_faq = 2132018333;
    public static final int recent_file_found_desc2_text = 2132018334;
    public static final int recent_file_found_desc_text = 2132018335;
    public static final int recent_file_found_title_text = 2132018336;
    public static final int recorded = 2132018337;
    public static final int reenter_pin_hint = 2132018338;
    public static final int refuse_parental_consent = 2132018339;
    /**
     * The 23 reg_Coppa_ fields hold 2132018340 to 2132018362. reg_PrivacyNoticeText and
     * reg_Social_Merge_Cancel_btntxt follow them. The lowercase reg_age and later names come after
     * because a capital after reg_ sorts below a lowercase one.
     */
    public static final int reg_Coppa_Age_Confirmation_Screen_Title_txt = 2132018340;
    public static final int reg_Coppa_Age_Verification_Age_Mismatch_Alert_Message = 2132018341;
    public static final int reg_Coppa_Age_Verification_Alert_Title = 2132018342;
    public static final int reg_Coppa_Age_Verification_How_Old_Txt = 2132018343;
    public static final int reg_Coppa_Age_Verification_OverAge_Txt = 2132018344;
    public static final int reg_Coppa_Age_Verification_Screen_Title_txt = 2132018345;
    public static final int reg_Coppa_Age_Verification_UnderAge_Alert_Txt = 2132018346;
    public static final int reg_Coppa_Age_Verification_UnderAge_Txt = 2132018347;
    public static final int reg_Coppa_Age_Verification_Year_Of_Birth_Txt = 2132018348;
    public static final int reg_Coppa_Deny_Consent_Button_Txt = 2132018349;
    public static final int reg_Coppa_Give_Approval_PrivacyNotes_txt = 2132018350;
    public static final int reg_Coppa_Give_Approval_txt = 2132018351;
    public static final int reg_Coppa_Give_Consent_Button_Txt = 2132018352;
    public static final int reg_Coppa_Give_Deny_Title_Txt = 2132018353;
    public static final int reg_Coppa_Parent_Access_Attempt_Txt = 2132018354;
    public static final int reg_Coppa_Reconfirm_Button_Txt = 2132018355;
    public static final int reg_Coppa_Reconfirm_Title_Txt = 2132018356;
    public static final int reg_Coppa_Reject_Button_Txt = 2132018357;
    public static final int reg_Coppa_US_Parental_Access_Consent_Given_Content_Txt = 2132018358;
    public static final int reg_Coppa_US_Parental_Access_Consent_Given_Thank_You_Txt = 2132018359;
    public static final int reg_Coppa_US_Parental_Access_Content_Txt = 2132018360;
    public static final int reg_Coppa_US_Parental_Access_Reconfirm_Txt = 2132018361;
    public static final int reg_Coppa_US_Parental_Access_Thank_You_Txt = 2132018362;
    public static final int reg_PrivacyNoticeText = 2132018363;
    public static final int reg_Social_Merge_Cancel_btntxt = 2132018364;
    public static final int reg_age = 2132018365;
    public static final int reg_continue = 2132018366;
    public static final int reg_select_age_hint = 2132018367;
    public static final int reg_select_year_hint = 2132018368;
    public static final int register = 2132018369;
    public static final int register_confirm_title = 2132018370;
    public static final int register_product = 2132018371;
    public static final int registering_products = 2132018372;
    public static final int rejected = 2132018373;
    public static final int remind_me_later = 2132018374;
    public static final int request_for_parental_consent = 2132018375;
    public static final int request_for_parental_consent_desc = 2132018376;
    public static final int request_for_parental_reconfirm_consent = 2132018377;
    public static final int request_for_parental_reconfirm_consent_desc = 2132018378;
    public static final int requested = 2132018379;
    public static final int resend = 2132018380;
    public static final int reset_parent_pin = 2132018381;
    public static final int reset_pin = 2132018382;
    public static final int respects_your_privacy = 2132018383;
    public static final int restoring_your_data = 2132018384;
    public static final int retrieved = 2132018385;
    public static final int retrieving = 2132018386;
    public static final int revoke_consent = 2132018387;
    public static final int reward = 2132018388;
    public static final int reward_name_list = 2132018389;
    public static final int reward_text = 2132018390;
    public static final int right_brush_description = 2132018391;
    public static final int right_brush_title = 2132018392;
    public static final int routine_length = 2132018393;
    public static final int routine_number = 2132018394;
    public static final int saturday = 2132018395;
    public static final int save = 2132018396;
    public static final int savedSuccessfully = 2132018397;
    public static final int saving_data_error = 2132018398;
    public static final int saving_data_error_text = 2132018399;
    public static final int search_menu_title = 2132018400;
    public static final int searchbar_scrolling_view_behavior = 2132018401;
    public static final int searchview_clear_text_content_description = 2132018402;
    public static final int searchview_navigation_content_description = 2132018403;
    /**
     * selectBrushingSession (2132018404) comes before select_region_toast (2132018405) because B
     * (66) is below the underscore (95). Both come before selected (2132018406) and
     * selected_lang_applied_on_relaunch (2132018407) because the underscore is below e (101).
     */
    public static final int selectBrushingSession = 2132018404;
    public static final int select_region_toast = 2132018405;
    public static final int selected = 2132018406;
    public static final int selected_lang_applied_on_relaunch = 2132018407;
    public static final int sent_mail = 2132018408;
    public static final int serverErrors = 2132018409;
    public static final int server_error_popup_description_one = 2132018410;
    public static final int server_error_popup_description_two = 2132018411;
    public static final int server_error_popup_title = 2132018412;
    public static final int server_notreachable_error_description = 2132018413;
    public static final int server_notreachable_error_subtitle = 2132018414;
    /**
     * The four session names show all three character classes: sessionLimitations (L, 76) is
     * 2132018415, session_Number (N, 78) is 2132018416, session_id (i, 105) is 2132018417 and
     * session_state (s, 115) is 2132018418.
     */
    public static final int sessionLimitations = 2132018415;
    public static final int session_Number = 2132018416;
    public static final int session_id = 2132018417;
    public static final int session_state = 2132018418;
    public static final int set_pin = 2132018419;
    public static final int set_pin_menu_title = 2132018420;
    public static final int set_pin_title = 2132018421;
    public static final int side_sheet_accessibility_pane_title = 2132018422;
    public static final int side_sheet_behavior = 2132018423;
    public static final int slider_description = 2132018424;
    public static final int slider_description_short = 2132018425;
    public static final int smiggle_achievements_title = 2132018426;
    public static final int something_went_wrong_subtitle = 2132018427;
    public static final int something_went_wrong_text = 2132018428;
    public static final int sonicare_connected = 2132018429;
    public static final int sonicare_for_kids = 2132018430;
    public static final int sparkly_accessories = 2132018431;
    public static final int sparkly_achievements = 2132018432;
    public static final int sparkly_adventure_goes_to_dentist = 2132018433;
    public static final int sparkly_adventures = 2132018434;
    public static final int sparkly_dentist_visit_start = 2132018435;
    public static final int start = 2132018436;
    public static final int start_again = 2132018437;
    public static final int start_game_description = 2132018438;
    public static final int start_game_title = 2132018439;
    public static final int start_upload = 2132018440;
    /**
     * Eleventh and largest jump: start_upload holds 2132018440 and this field holds 2132018459, so
     * the 18 ints from 2132018441 to 2132018458 belong to no field. This is the 1277th field, and
     * 2132018459 - 2132017152 + 1 = 1308, so the running difference is 31.
     */
    public static final int status_bar_notification_info_overflow = 2132018459;
    public static final int status_connected = 2132018460;
    public static final int status_inactive = 2132018461;
    public static final int status_not_connected = 2132018462;
    public static final int subheader_today_milestone = 2132018463;
    public static final int subheader_twodays_away = 2132018464;
    public static final int sunday = 2132018465;
    public static final int support_via_facebook_new = 2132018466;
    public static final int supported_region = 2132018467;
    public static final int switch_role = 2132018468;
    public static final int tab = 2132018469;
    /**
     * The 15 tagging_ fields hold 2132018470 to 2132018484. Words that also appear elsewhere, such
     * as tagging_ok, tagging_cancel and tagging_continue, hold their own values and do not equal
     * ok_text, cancel or continue_text.
     */
    public static final int tagging_cancel = 2132018470;
    public static final int tagging_cancel_and_exit = 2132018471;
    public static final int tagging_continue = 2132018472;
    public static final int tagging_create_a_new_file = 2132018473;
    public static final int tagging_create_new = 2132018474;
    public static final int tagging_delete = 2132018475;
    public static final int tagging_delete_my_file = 2132018476;
    public static final int tagging_delete_recent_file = 2132018477;
    public static final int tagging_exit = 2132018478;
    public static final int tagging_get_file = 2132018479;
    public static final int tagging_get_my_file = 2132018480;
    public static final int tagging_keep_existing = 2132018481;
    public static final int tagging_ok = 2132018482;
    public static final int tagging_start_again = 2132018483;
    public static final int tagging_try_again = 2132018484;
    public static final int tech_ques = 2132018485;
    /**
     * technical_answers0 to 3 hold 2132018486 to 2132018489, and technical_questions0 to 3 follow
     * immediately at 2132018490 to 2132018493. So each question is its answer plus 4. The
     * troubleshoot_ pairs below keep the same spacing from 2132018524.
     */
    public static final int technical_answers0 = 2132018486;
    public static final int technical_answers1 = 2132018487;
    public static final int technical_answers2 = 2132018488;
    public static final int technical_answers3 = 2132018489;
    public static final int technical_questions0 = 2132018490;
    public static final int technical_questions1 = 2132018491;
    public static final int technical_questions2 = 2132018492;
    public static final int technical_questions3 = 2132018493;
    public static final int template_percent = 2132018494;
    public static final int terms_and_Conditions_tiltle = 2132018495;
    public static final int text_for_notificationpopup = 2132018496;
    public static final int there_are = 2132018497;
    public static final int thursday = 2132018498;
    public static final int time_out = 2132018499;
    /**
     * Twelfth and last jump: time_out holds 2132018499 and time_to_brush_title holds 2132018502,
     * so no field holds 2132018500 or 2132018501. This is the 1318th field, and 2132018502 -
     * 2132017152 + 1 = 1351, so the running difference reaches its final value of 33.
     */
    public static final int time_to_brush_title = 2132018502;
    /**
     * timeoutError (2132018503) comes after time_to_brush_title because, at the fifth character,
     * the underscore (95) sorts below o (111). The camelCase form therefore lands after every
     * time_ name.
     */
    public static final int timeoutError = 2132018503;
    public static final int today_milestone = 2132018504;
    public static final int tooltip_description = 2132018505;
    public static final int tooltip_label = 2132018506;
    /**
     * tooth_tip (2132018507), tooth_tips (2132018508), tooth_tips_title (2132018509) and
     * tooth_tips_title6 (2132018510) each extend the name before, so they follow one another
     * directly. The capitalised Tooth_tips_title holds 2132017430, which is 1079 below its
     * lowercase namesake.
     */
    public static final int tooth_tip = 2132018507;
    public static final int tooth_tips = 2132018508;
    public static final int tooth_tips_title = 2132018509;
    public static final int tooth_tips_title6 = 2132018510;
    public static final int toothbrush_purchased_date = 2132018511;
    public static final int toothbrush_registered_date = 2132018512;
    public static final int toothpaste_flavors = 2132018513;
    /**
     * The five total_ fields hold 2132018514 to 2132018518. total_ble_tips_1 sits at 2132018515,
     * so its trailing 1 happens to match its distance from total_ble_tips.
     */
    public static final int total_ble_tips = 2132018514;
    public static final int total_ble_tips_1 = 2132018515;
    public static final int total_informationcenter_tips = 2132018516;
    public static final int total_minutes_brushed = 2132018517;
    public static final int total_tooth_tips = 2132018518;
    public static final int trade_up_copy = 2132018519;
    public static final int trade_up_copy_phone = 2132018520;
    public static final int trade_up_copy_secondtext = 2132018521;
    public static final int trade_up_copy_secondtext_phone = 2132018522;
    public static final int trade_up_title = 2132018523;
    public static final int troubleshoot_answers0 = 2132018524;
    public static final int troubleshoot_answers1 = 2132018525;
    public static final int troubleshoot_answers2 = 2132018526;
    public static final int troubleshoot_answers3 = 2132018527;
    public static final int troubleshoot_questions0 = 2132018528;
    public static final int troubleshoot_questions1 = 2132018529;
    public static final int troubleshoot_questions2 = 2132018530;
    public static final int troubleshoot_questions3 = 2132018531;
    public static final int troubleshooting = 2132018532;
    public static final int try_again_text = 2132018533;
    public static final int tuesday = 2132018534;
    public static final int twitter_support_detail_new = 2132018535;
    public static final int twitter_support_new = 2132018536;
    public static final int two_days_away_milestone = 2132018537;
    public static final int two_pm = 2132018538;
    public static final int unexpected_error_text = 2132018539;
    public static final int unknown = 2132018540;
    public static final int unlocked = 2132018541;
    public static final int untill_its_time_to_replace = 2132018542;
    public static final int upload_failed = 2132018543;
    public static final int upload_result = 2132018544;
    public static final int upload_state = 2132018545;
    public static final int user_name = 2132018546;
    public static final int view_update = 2132018547;
    public static final int we_are_almost_there_desc = 2132018548;
    public static final int we_are_almost_there_text = 2132018549;
    public static final int wednesday = 2132018550;
    public static final int week = 2132018551;
    /**
     * The four weekday_ and weekend_ brush time fields hold 2132018552 to 2132018555, with evening
     * before morning inside each pair because e (101) is below m (109).
     */
    public static final int weekday_evening_brush_time = 2132018552;
    public static final int weekday_morning_brush_time = 2132018553;
    public static final int weekend_evening_brush_time = 2132018554;
    public static final int weekend_morning_brush_time = 2132018555;
    public static final int wild_west = 2132018556;
    public static final int wrong_char_entered = 2132018557;
    public static final int wrong_pin = 2132018558;
    public static final int wrong_pin_entered = 2132018559;
    /**
     * Closes the run at 2132018560 as the 1376th field, and 1376 + 33 = 1409 matches the span from
     * 2132017152. The name zero does not describe the value. The top value leaves 2147483647 -
     * 2132018560 = 15465087 below Integer.MAX_VALUE for any int arithmetic on these constants.
     */
    public static final int zero = 2132018560;
}
