/*
 * Maps the app's layouts to their binding classes for AndroidX data binding. A static
 * SparseIntArray turns each R.layout value into a local number from 1 to 88. getDataBinder uses
 * that number to pick one of two switch helpers, which compare the root view's tag with one exact
 * string and then construct the matching binding or throw. getLayoutId goes the other way, from
 * that same tag string back to the R.layout value through InnerLayoutIdLookup, and
 * convertBrIdToString reads a seven-entry table in InnerBrLookup. All three tables are filled in
 * static initializers, nothing in this class writes to them afterwards, and collectDependencies
 * returns eleven further mappers.
 */
package com.huawei.partner360phone;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.partner360phone.databinding.ActivityAccountDeletionBindingImpl;
import com.huawei.partner360phone.databinding.ActivityApplyPermissionsBindingImpl;
import com.huawei.partner360phone.databinding.ActivityCompleteMaterialBindingImpl;
import com.huawei.partner360phone.databinding.ActivityDeregisterServiceBindingImpl;
import com.huawei.partner360phone.databinding.ActivityEmailValidityCheckBindingImpl;
import com.huawei.partner360phone.databinding.ActivityLanguageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityLargeImageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityMessageBindingImpl;
import com.huawei.partner360phone.databinding.ActivityNewFeedbackBindingImpl;
import com.huawei.partner360phone.databinding.ActivityProductBindingImpl;
import com.huawei.partner360phone.databinding.ActivityProductVideoBindingImpl;
import com.huawei.partner360phone.databinding.ActivityQuestionnaireBindingImpl;
import com.huawei.partner360phone.databinding.ActivitySetUpBindingImpl;
import com.huawei.partner360phone.databinding.ActivitySwitchAppStyleBindingImpl;
import com.huawei.partner360phone.databinding.ActivityToolWebviewBindingImpl;
import com.huawei.partner360phone.databinding.ActivityUserAgreementBindingImpl;
import com.huawei.partner360phone.databinding.ActivityVideoBindingImpl;
import com.huawei.partner360phone.databinding.ActivityWmBindingImpl;
import com.huawei.partner360phone.databinding.ActivityWxentryBindingImpl;
import com.huawei.partner360phone.databinding.FragmentAllFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.FragmentFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.FragmentBaseCategoryMvvmBindingImpl;
import com.huawei.partner360phone.databinding.FragmentPcBindingImpl;
import com.huawei.partner360phone.databinding.FragmentPhoneBindingImpl;
import com.huawei.partner360phone.databinding.ItemAppBindingImpl;
import com.huawei.partner360phone.databinding.ItemApplyPermissionBindingImpl;
import com.huawei.partner360phone.databinding.ItemAttrFileBindingImpl;
import com.huawei.partner360phone.databinding.ItemAuthorInfoBindingImpl;
import com.huawei.partner360phone.databinding.ItemCategoryHdpiBindingImpl;
import com.huawei.partner360phone.databinding.ItemCategoryMdpiBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildCategoryMenuBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemChildFolderMenuBindingImpl;
import com.huawei.partner360phone.databinding.ItemFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.ItemFragmentFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.ItemHorizontalFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemInitialsBindingImpl;
import com.huawei.partner360phone.databinding.ItemKeywordBindingImpl;
import com.huawei.partner360phone.databinding.ItemMaterialListBindingImpl;
import com.huawei.partner360phone.databinding.ItemMessageOfficialBindingImpl;
import com.huawei.partner360phone.databinding.ItemPopupBindingImpl;
import com.huawei.partner360phone.databinding.ItemProductsBindingImpl;
import com.huawei.partner360phone.databinding.ItemRecommendBindingImpl;
import com.huawei.partner360phone.databinding.ItemResourceHorizontalBindingImpl;
import com.huawei.partner360phone.databinding.ItemResourceVerticalBindingImpl;
import com.huawei.partner360phone.databinding.ItemShareResourceKeywordBindingImpl;
import com.huawei.partner360phone.databinding.ItemShopBindingImpl;
import com.huawei.partner360phone.databinding.ItemSolutionProductsBindingImpl;
import com.huawei.partner360phone.databinding.ItemVerticalFolderBindingImpl;
import com.huawei.partner360phone.databinding.ItemWebLanguageBindingImpl;
import com.huawei.partner360phone.databinding.LayoutVideoPlayViewBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityAboutBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityCollectionInformationBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeaturedListBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeaturesBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityFeedbackBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityHomeBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityListOfSdkBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityLoginBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityMyShopBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityPrivacyBindingImpl;
import com.huawei.partner360phone.databinding.NewActivityRecommendBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySafeWebViewBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySearchBindingImpl;
import com.huawei.partner360phone.databinding.NewActivitySplashBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentFrontBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentMineBindingImpl;
import com.huawei.partner360phone.databinding.NewFragmentSearchResultsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCollectionBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentCheckSatisfactionBindingImpl;
import com.huawei.partner360phone.databinding.NewItemCommentImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemEcologyResourceBindingImpl;
import com.huawei.partner360phone.databinding.NewItemFeedbackTypeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemProductsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemResourceHorizontalBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSatifsfactionEmojiBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSatisfactionDescribeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchHistoryBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchResultsBindingImpl;
import com.huawei.partner360phone.databinding.NewItemSearchTypeBindingImpl;
import com.huawei.partner360phone.databinding.NewItemUploadButtonBindingImpl;
import com.huawei.partner360phone.databinding.NewItemUploadImageBindingImpl;
import com.huawei.partner360phone.databinding.NewItemVideoSpeedOrQualityBindingImpl;
import com.huawei.partner360phone.databinding.UniportalActivityLoginBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class holds no instance fields, so every instance answers the same way from the shared
 * static tables. The only objects created per call are the list in collectDependencies and the
 * bindings built by the helpers.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run densely from 1 to 88 with no gaps. 0 is never used because it is the
   * not-found result of INTERNAL_LAYOUT_ID_LOOKUP. Each value also picks the helper that builds
   * the binding: (value - 1) / 50 gives 0 for 1 through 50 and 1 for 51 through 88.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDELETION = 1;

  /**
   * Each constant must stay unique. A repeated value would make two case labels equal, which a
   * helper's switch rejects at compile time. A skipped value would leave the table capacities no
   * longer equal to the highest number.
   */
  private static final int LAYOUT_ACTIVITYAPPLYPERMISSIONS = 2;

  private static final int LAYOUT_ACTIVITYCOMPLETEMATERIAL = 3;

  private static final int LAYOUT_ACTIVITYDEREGISTERSERVICE = 4;

  private static final int LAYOUT_ACTIVITYEMAILVALIDITYCHECK = 5;

  private static final int LAYOUT_ACTIVITYLANGUAGE = 6;

  private static final int LAYOUT_ACTIVITYLARGEIMAGE = 7;

  private static final int LAYOUT_ACTIVITYMESSAGE = 8;

  private static final int LAYOUT_ACTIVITYNEWFEEDBACK = 9;

  private static final int LAYOUT_ACTIVITYPRODUCT = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTVIDEO = 11;

  private static final int LAYOUT_ACTIVITYQUESTIONNAIRE = 12;

  private static final int LAYOUT_ACTIVITYSETUP = 13;

  private static final int LAYOUT_ACTIVITYSWITCHAPPSTYLE = 14;

  private static final int LAYOUT_ACTIVITYTOOLWEBVIEW = 15;

  private static final int LAYOUT_ACTIVITYUSERAGREEMENT = 16;

  private static final int LAYOUT_ACTIVITYVIDEO = 17;

  private static final int LAYOUT_ACTIVITYWM = 18;

  /**
   * Value 19 is the last activity_ layout before the fragment_ group starts at 20. The constants
   * follow the same sequence as the puts and the cases, so the three lists can be compared side by
   * side.
   */
  private static final int LAYOUT_ACTIVITYWXENTRY = 19;

  private static final int LAYOUT_FRAGMENTALLFEATUREDLIST = 20;

  private static final int LAYOUT_FRAGMENTBASECATEGORYMVVM = 21;

  private static final int LAYOUT_FRAGMENTPC = 22;

  private static final int LAYOUT_FRAGMENTPHONE = 23;

  /**
   * Value 24 begins the item_ group, which runs through 49 and is handled entirely by the first
   * helper.
   */
  private static final int LAYOUT_ITEMAPP = 24;

  private static final int LAYOUT_ITEMAPPLYPERMISSION = 25;

  private static final int LAYOUT_ITEMATTRFILE = 26;

  private static final int LAYOUT_ITEMAUTHORINFO = 27;

  /**
   * Values 28 and 29 are separate layouts whose names differ only in hdpi versus mdpi. Each has
   * its own R.layout value, tag string and binding class, and neither falls back to the other.
   */
  private static final int LAYOUT_ITEMCATEGORYHDPI = 28;

  private static final int LAYOUT_ITEMCATEGORYMDPI = 29;

  private static final int LAYOUT_ITEMCHILDCATEGORYMENU = 30;

  private static final int LAYOUT_ITEMCHILDFOLDER = 31;

  private static final int LAYOUT_ITEMCHILDFOLDERMENU = 32;

  private static final int LAYOUT_ITEMFEATUREDLIST = 33;

  private static final int LAYOUT_ITEMFRAGMENTFEATUREDLIST = 34;

  private static final int LAYOUT_ITEMHORIZONTALFOLDER = 35;

  private static final int LAYOUT_ITEMINITIALS = 36;

  private static final int LAYOUT_ITEMKEYWORD = 37;

  private static final int LAYOUT_ITEMMATERIALLIST = 38;

  private static final int LAYOUT_ITEMMESSAGEOFFICIAL = 39;

  private static final int LAYOUT_ITEMPOPUP = 40;

  private static final int LAYOUT_ITEMPRODUCTS = 41;

  private static final int LAYOUT_ITEMRECOMMEND = 42;

  private static final int LAYOUT_ITEMRESOURCEHORIZONTAL = 43;

  private static final int LAYOUT_ITEMRESOURCEVERTICAL = 44;

  private static final int LAYOUT_ITEMSHARERESOURCEKEYWORD = 45;

  private static final int LAYOUT_ITEMSHOP = 46;

  private static final int LAYOUT_ITEMSOLUTIONPRODUCTS = 47;

  private static final int LAYOUT_ITEMVERTICALFOLDER = 48;

  private static final int LAYOUT_ITEMWEBLANGUAGE = 49;

  /**
   * Value 50 is the last number that internalGetViewDataBinding0 handles, because (50 - 1) / 50 =
   * 0. If this layout got a number above 50 and its case stayed in the first helper, getDataBinder
   * would call the second helper, find no case, and return null.
   */
  private static final int LAYOUT_LAYOUTVIDEOPLAYVIEW = 50;

  /**
   * Value 51 is the first number routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1,
   * so its case lives in that helper and not in the first one.
   */
  private static final int LAYOUT_NEWACTIVITYABOUT = 51;

  private static final int LAYOUT_NEWACTIVITYCOLLECTION = 52;

  private static final int LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION = 53;

  private static final int LAYOUT_NEWACTIVITYFEATUREDLIST = 54;

  private static final int LAYOUT_NEWACTIVITYFEATURES = 55;

  private static final int LAYOUT_NEWACTIVITYFEEDBACK = 56;

  private static final int LAYOUT_NEWACTIVITYHOME = 57;

  private static final int LAYOUT_NEWACTIVITYLISTOFSDK = 58;

  private static final int LAYOUT_NEWACTIVITYLOGIN = 59;

  private static final int LAYOUT_NEWACTIVITYMYSHOP = 60;

  private static final int LAYOUT_NEWACTIVITYPRIVACY = 61;

  private static final int LAYOUT_NEWACTIVITYRECOMMEND = 62;

  private static final int LAYOUT_NEWACTIVITYSAFEWEBVIEW = 63;

  private static final int LAYOUT_NEWACTIVITYSEARCH = 64;

  private static final int LAYOUT_NEWACTIVITYSPLASH = 65;

  private static final int LAYOUT_NEWFRAGMENTCOLLECTION = 66;

  private static final int LAYOUT_NEWFRAGMENTFRONT = 67;

  private static final int LAYOUT_NEWFRAGMENTMINE = 68;

  private static final int LAYOUT_NEWFRAGMENTSEARCHRESULTS = 69;

  /**
   * Value 70 begins the new_item_ group, which runs through 86 and is handled entirely by the
   * second helper.
   */
  private static final int LAYOUT_NEWITEMCOLLECTION = 70;

  private static final int LAYOUT_NEWITEMCOMMENTCHECK = 71;

  private static final int LAYOUT_NEWITEMCOMMENTCHECKIMAGE = 72;

  private static final int LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION = 73;

  private static final int LAYOUT_NEWITEMCOMMENTIMAGE = 74;

  private static final int LAYOUT_NEWITEMECOLOGYRESOURCE = 75;

  private static final int LAYOUT_NEWITEMFEEDBACKTYPE = 76;

  private static final int LAYOUT_NEWITEMPRODUCTS = 77;

  private static final int LAYOUT_NEWITEMRESOURCEHORIZONTAL = 78;

  private static final int LAYOUT_NEWITEMSATIFSFACTIONEMOJI = 79;

  private static final int LAYOUT_NEWITEMSATISFACTIONDESCRIBE = 80;

  private static final int LAYOUT_NEWITEMSEARCHHISTORY = 81;

  private static final int LAYOUT_NEWITEMSEARCHRESULTS = 82;

  private static final int LAYOUT_NEWITEMSEARCHTYPE = 83;

  private static final int LAYOUT_NEWITEMUPLOADBUTTON = 84;

  private static final int LAYOUT_NEWITEMUPLOADIMAGE = 85;

  private static final int LAYOUT_NEWITEMVIDEOSPEEDORQUALITY = 86;

  /**
   * Values 87 and 88 come last but follow no alphabetical rule: 88 belongs to
   * fragment_featured_list, which does not sit next to the other fragment_ entries. Only
   * uniqueness and the 50-per-helper split matter.
   */
  private static final int LAYOUT_UNIPORTALACTIVITYLOGIN = 87;

  /**
   * This is the highest id, 88. It equals the number of layouts and the capacity passed to both
   * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_FRAGMENTFEATUREDLIST = 88;

  /**
   * Keys are R.layout ids and values are the local LAYOUT_ constants. The initial capacity of 88
   * equals the number of puts in the static block below, so the array does not grow while it is
   * filled.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(88);

  static {
    // The values written here are local numbers, not array positions. SparseIntArray keeps its
    // keys sorted and finds them by binary search, so the order of these puts has no effect on
    // lookups. If the same key were put twice, only the later value would remain.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_deletion, LAYOUT_ACTIVITYACCOUNTDELETION);
    // Each put pairs one layout with its constant. If a line paired a layout with the wrong
    // constant, getDataBinder would reach another layout's case, which would then throw because
    // the view's tag would not match that case's string.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_apply_permissions, LAYOUT_ACTIVITYAPPLYPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_material, LAYOUT_ACTIVITYCOMPLETEMATERIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deregister_service, LAYOUT_ACTIVITYDEREGISTERSERVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_validity_check, LAYOUT_ACTIVITYEMAILVALIDITYCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_language, LAYOUT_ACTIVITYLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_large_image, LAYOUT_ACTIVITYLARGEIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_feedback, LAYOUT_ACTIVITYNEWFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product, LAYOUT_ACTIVITYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_video, LAYOUT_ACTIVITYPRODUCTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_questionnaire, LAYOUT_ACTIVITYQUESTIONNAIRE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_up, LAYOUT_ACTIVITYSETUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_switch_app_style, LAYOUT_ACTIVITYSWITCHAPPSTYLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_webview, LAYOUT_ACTIVITYTOOLWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_agreement, LAYOUT_ACTIVITYUSERAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wm, LAYOUT_ACTIVITYWM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wxentry, LAYOUT_ACTIVITYWXENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_featured_list, LAYOUT_FRAGMENTALLFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_category_mvvm, LAYOUT_FRAGMENTBASECATEGORYMVVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pc, LAYOUT_FRAGMENTPC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_phone, LAYOUT_FRAGMENTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_app, LAYOUT_ITEMAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_apply_permission, LAYOUT_ITEMAPPLYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attr_file, LAYOUT_ITEMATTRFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_author_info, LAYOUT_ITEMAUTHORINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_hdpi, LAYOUT_ITEMCATEGORYHDPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_mdpi, LAYOUT_ITEMCATEGORYMDPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_category_menu, LAYOUT_ITEMCHILDCATEGORYMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_folder, LAYOUT_ITEMCHILDFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_child_folder_menu, LAYOUT_ITEMCHILDFOLDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_featured_list, LAYOUT_ITEMFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment_featured_list, LAYOUT_ITEMFRAGMENTFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_horizontal_folder, LAYOUT_ITEMHORIZONTALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_initials, LAYOUT_ITEMINITIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_keyword, LAYOUT_ITEMKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_material_list, LAYOUT_ITEMMATERIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_official, LAYOUT_ITEMMESSAGEOFFICIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_popup, LAYOUT_ITEMPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_products, LAYOUT_ITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recommend, LAYOUT_ITEMRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_horizontal, LAYOUT_ITEMRESOURCEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_resource_vertical, LAYOUT_ITEMRESOURCEVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_resource_keyword, LAYOUT_ITEMSHARERESOURCEKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop, LAYOUT_ITEMSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_solution_products, LAYOUT_ITEMSOLUTIONPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vertical_folder, LAYOUT_ITEMVERTICALFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_web_language, LAYOUT_ITEMWEBLANGUAGE);
    // This is the fiftieth put and also carries the value 50, the boundary where the two helpers
    // divide the work.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_play_view, LAYOUT_LAYOUTVIDEOPLAYVIEW);
    // From here on the values are 51 and above, so getDataBinder sends these layouts to the second
    // helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_about, LAYOUT_NEWACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_collection, LAYOUT_NEWACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_collection_information, LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_featured_list, LAYOUT_NEWACTIVITYFEATUREDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_features, LAYOUT_NEWACTIVITYFEATURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_feedback, LAYOUT_NEWACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_home, LAYOUT_NEWACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_list_of_sdk, LAYOUT_NEWACTIVITYLISTOFSDK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_login, LAYOUT_NEWACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_my_shop, LAYOUT_NEWACTIVITYMYSHOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_privacy, LAYOUT_NEWACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_recommend, LAYOUT_NEWACTIVITYRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_safe_web_view, LAYOUT_NEWACTIVITYSAFEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_search, LAYOUT_NEWACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_activity_splash, LAYOUT_NEWACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_collection, LAYOUT_NEWFRAGMENTCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_front, LAYOUT_NEWFRAGMENTFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_mine, LAYOUT_NEWFRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_fragment_search_results, LAYOUT_NEWFRAGMENTSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_collection, LAYOUT_NEWITEMCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check, LAYOUT_NEWITEMCOMMENTCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check_image, LAYOUT_NEWITEMCOMMENTCHECKIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_check_satisfaction, LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_comment_image, LAYOUT_NEWITEMCOMMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_ecology_resource, LAYOUT_NEWITEMECOLOGYRESOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_feedback_type, LAYOUT_NEWITEMFEEDBACKTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_products, LAYOUT_NEWITEMPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_resource_horizontal, LAYOUT_NEWITEMRESOURCEHORIZONTAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_satifsfaction_emoji, LAYOUT_NEWITEMSATIFSFACTIONEMOJI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_satisfaction_describe, LAYOUT_NEWITEMSATISFACTIONDESCRIBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_history, LAYOUT_NEWITEMSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_results, LAYOUT_NEWITEMSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_search_type, LAYOUT_NEWITEMSEARCHTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_upload_button, LAYOUT_NEWITEMUPLOADBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_upload_image, LAYOUT_NEWITEMUPLOADIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_item_video_speed_or_quality, LAYOUT_NEWITEMVIDEOSPEEDORQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.uniportal_activity_login, LAYOUT_UNIPORTALACTIVITYLOGIN);
    // This is the eighty-eighth put. A new layout needs a new constant, a put here, a case in the
    // helper picked by (value - 1) / 50, and a matching key in InnerLayoutIdLookup. Without the
    // put, get yields 0 for that layout and getDataBinder returns null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_featured_list, LAYOUT_FRAGMENTFEATUREDLIST);
  }

  /**
   * Converts the id to a local number, reads the view's tag, and passes both to one helper. It
   * returns a new binding for a known id whose tag matches exactly, and null for an id not in the
   * table. It throws RuntimeException for a known id on a view with no tag, and
   * IllegalArgumentException for a known id with any other tag. Example:
   * R.layout.new_activity_home gives 57, (57 - 1) / 50 = 1, and the second helper builds
   * NewActivityHomeBindingImpl when the tag is "layout/new_activity_home_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that is not in the table reads as 0 here, so the test below skips it and the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known. A null view therefore returns null without
      // error for unknown ids, but throws NullPointerException for known ones.
      final Object tag = view.getTag();
      // A missing tag is rejected here, before any helper runs. The helpers' "literal".equals(tag)
      // form would also return false for null, but it would end in IllegalArgumentException rather
      // than this RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into blocks of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked example of the split: id 1 gives (1 - 1) / 50 = 0, id 50 gives 49 / 50 = 0, id 51
      // gives 50 / 50 = 1, and id 88 gives 87 / 50 = 1. A constant of 101 or higher would give
      // index 2. No case handles index 2, so such a layout would fall through to the null return
      // without any error. Once the constants pass 100, add a third helper and a case for it.
      switch(methodIndex) {
        case 0: {
          // Each helper returns a binding or throws for every number in its range, so a case here
          // yields null only for a number that has no case in that helper.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // A null result means this mapper supplies no binding. The array overload below also ends here
    // in every path.
    return null;
  }

  /**
   * This overload never builds a binding, because every path ends in return null. A null or empty
   * array returns at once. For a known id it still requires a tag on the first view and throws
   * RuntimeException when that tag is null. A null first element throws NullPointerException at
   * getTag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty-array check comes before views[0] is read, which keeps the index below in bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload, so an unknown id skips the tag check
    // entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is read. The other elements of the array are never touched.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Works as the reverse of the tag check. Given the exact string a helper case compares against,
   * it returns the R.layout value whose local number leads to that case. Example:
   * "layout/item_app_0" gives R.layout.item_app, INTERNAL_LAYOUT_ID_LOOKUP turns that into 24, and
   * the first helper builds ItemAppBindingImpl. Null and unknown strings both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap.get accepts a null key and would simply miss, so this early return only skips the
    // lookup; the result is 0 either way.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test must come before unboxing, because unboxing a null Integer throws
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reads the seven-entry InnerBrLookup table. Keys 0 through 6 give a name, for example 2 gives
   * "entity". Any other number, negative ones included, gives null, because SparseArray.get
   * returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of new mapper instances on every call, so a caller can keep or change the
   * list without affecting later calls. The capacity of 11 matches the eleven adds: one mapper
   * from the AndroidX data binding base adapters and ten from other packages. The list keeps them
   * in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.location.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.login.ui.DataBinderMapperImpl());
    result.add(new com.huawei.cbg.phoenix.phoenixfilepicker.DataBinderMapperImpl());
    result.add(new com.huawei.cit.widget.DataBinderMapperImpl());
    result.add(new com.huawei.hae.mcloud.bundle.camerabundle.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmadapter.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmbridge.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmcore.DataBinderMapperImpl());
    result.add(new com.huawei.it.wmruntime.DataBinderMapperImpl());
    result.add(new com.huawei.partner360library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 through 50. Each case accepts only the one tag string written for its
   * layout and builds that layout's binding from the caller's component and view. Any other tag,
   * including another known layout's tag or a non-String object, throws IllegalArgumentException.
   * Each case either returns or throws, so the cases need no break.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Cases match by value, not by position, so their order here does not matter. What matters is
    // that every value from 1 to 50 has a case, since getDataBinder sends all of them here.
    switch(localizedLayoutId) {
      // Value 1 shows the rule. A view tagged "layout/activity_account_deletion_0" yields
      // ActivityAccountDeletionBindingImpl. The same view tagged
      // "layout/activity_apply_permissions_0" throws here, because the case is chosen by the id,
      // not by the tag.
      case LAYOUT_ACTIVITYACCOUNTDELETION: {
        // The literal is the receiver of equals, so a tag of any type can be compared without a
        // cast. An Integer tag is never equal and ends in the throw below.
        if ("layout/activity_account_deletion_0".equals(tag)) {
          return new ActivityAccountDeletionBindingImpl(component, view);
        }
        // The message names both the expected layout and the received tag. String concatenation
        // prints the tag through its toString.
        throw new IllegalArgumentException("The tag for activity_account_deletion is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAPPLYPERMISSIONS: {
        if ("layout/activity_apply_permissions_0".equals(tag)) {
          return new ActivityApplyPermissionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_apply_permissions is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCOMPLETEMATERIAL: {
        if ("layout/activity_complete_material_0".equals(tag)) {
          return new ActivityCompleteMaterialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complete_material is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYDEREGISTERSERVICE: {
        if ("layout/activity_deregister_service_0".equals(tag)) {
          return new ActivityDeregisterServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deregister_service is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEMAILVALIDITYCHECK: {
        if ("layout/activity_email_validity_check_0".equals(tag)) {
          return new ActivityEmailValidityCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_email_validity_check is invalid. Received: " + tag);
      }
      // Value 6. The item_web_language layout, value 49, also ends in language, but the tag
      // strings differ, so a view from one never builds the other's binding.
      case LAYOUT_ACTIVITYLANGUAGE: {
        if ("layout/activity_language_0".equals(tag)) {
          return new ActivityLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_language is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLARGEIMAGE: {
        if ("layout/activity_large_image_0".equals(tag)) {
          return new ActivityLargeImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_large_image is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ActivityMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYNEWFEEDBACK: {
        if ("layout/activity_new_feedback_0".equals(tag)) {
          return new ActivityNewFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_feedback is invalid. Received: " + tag);
      }
      // Value 10, while activity_product_video is 11. Because equals does not match on prefixes,
      // the shorter string "layout/activity_product_0" never accepts the video layout's tag.
      case LAYOUT_ACTIVITYPRODUCT: {
        if ("layout/activity_product_0".equals(tag)) {
          return new ActivityProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYPRODUCTVIDEO: {
        if ("layout/activity_product_video_0".equals(tag)) {
          return new ActivityProductVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_video is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYQUESTIONNAIRE: {
        if ("layout/activity_questionnaire_0".equals(tag)) {
          return new ActivityQuestionnaireBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_questionnaire is invalid. Received: " + tag);
      }
      // The constant name drops an underscore, but the tag keeps it. The expected string is
      // "layout/activity_set_up_0", so a tag spelled from the constant name would not match.
      case LAYOUT_ACTIVITYSETUP: {
        if ("layout/activity_set_up_0".equals(tag)) {
          return new ActivitySetUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_up is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSWITCHAPPSTYLE: {
        if ("layout/activity_switch_app_style_0".equals(tag)) {
          return new ActivitySwitchAppStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_app_style is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYTOOLWEBVIEW: {
        if ("layout/activity_tool_webview_0".equals(tag)) {
          return new ActivityToolWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tool_webview is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYUSERAGREEMENT: {
        if ("layout/activity_user_agreement_0".equals(tag)) {
          return new ActivityUserAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_agreement is invalid. Received: " + tag);
      }
      // Value 17. This is a different layout from activity_product_video (11), with its own tag,
      // so a view tagged for one throws in the other's case.
      case LAYOUT_ACTIVITYVIDEO: {
        if ("layout/activity_video_0".equals(tag)) {
          return new ActivityVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWM: {
        if ("layout/activity_wm_0".equals(tag)) {
          return new ActivityWmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wm is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYWXENTRY: {
        if ("layout/activity_wxentry_0".equals(tag)) {
          return new ActivityWxentryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wxentry is invalid. Received: " + tag);
      }
      // Value 20. The similarly named fragment_featured_list is 88 and is handled by the second
      // helper. The two tags differ by the "all_" part, so each view matches only its own case.
      case LAYOUT_FRAGMENTALLFEATUREDLIST: {
        if ("layout/fragment_all_featured_list_0".equals(tag)) {
          return new FragmentAllFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_featured_list is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBASECATEGORYMVVM: {
        if ("layout/fragment_base_category_mvvm_0".equals(tag)) {
          return new FragmentBaseCategoryMvvmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_category_mvvm is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPC: {
        if ("layout/fragment_pc_0".equals(tag)) {
          return new FragmentPcBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pc is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPHONE: {
        if ("layout/fragment_phone_0".equals(tag)) {
          return new FragmentPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_phone is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAPP: {
        if ("layout/item_app_0".equals(tag)) {
          return new ItemAppBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_app is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAPPLYPERMISSION: {
        if ("layout/item_apply_permission_0".equals(tag)) {
          return new ItemApplyPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_apply_permission is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMATTRFILE: {
        if ("layout/item_attr_file_0".equals(tag)) {
          return new ItemAttrFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attr_file is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMAUTHORINFO: {
        if ("layout/item_author_info_0".equals(tag)) {
          return new ItemAuthorInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_author_info is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCATEGORYHDPI: {
        if ("layout/item_category_hdpi_0".equals(tag)) {
          return new ItemCategoryHdpiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_hdpi is invalid. Received: " + tag);
      }
      // The tag check is exact. A view carrying the hdpi tag but reached through this mdpi id
      // throws here instead of being sent on to case 28.
      case LAYOUT_ITEMCATEGORYMDPI: {
        if ("layout/item_category_mdpi_0".equals(tag)) {
          return new ItemCategoryMdpiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_category_mdpi is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHILDCATEGORYMENU: {
        if ("layout/item_child_category_menu_0".equals(tag)) {
          return new ItemChildCategoryMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_category_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHILDFOLDER: {
        if ("layout/item_child_folder_0".equals(tag)) {
          return new ItemChildFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_folder is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMCHILDFOLDERMENU: {
        if ("layout/item_child_folder_menu_0".equals(tag)) {
          return new ItemChildFolderMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_child_folder_menu is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMFEATUREDLIST: {
        if ("layout/item_featured_list_0".equals(tag)) {
          return new ItemFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_featured_list is invalid. Received: " + tag);
      }
      // Value 34. Both this layout and item_featured_list (33) end in featured_list, but equals
      // compares the whole string, so neither tag passes the other's check.
      case LAYOUT_ITEMFRAGMENTFEATUREDLIST: {
        if ("layout/item_fragment_featured_list_0".equals(tag)) {
          return new ItemFragmentFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_featured_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMHORIZONTALFOLDER: {
        if ("layout/item_horizontal_folder_0".equals(tag)) {
          return new ItemHorizontalFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_horizontal_folder is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMINITIALS: {
        if ("layout/item_initials_0".equals(tag)) {
          return new ItemInitialsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_initials is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMKEYWORD: {
        if ("layout/item_keyword_0".equals(tag)) {
          return new ItemKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_keyword is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMATERIALLIST: {
        if ("layout/item_material_list_0".equals(tag)) {
          return new ItemMaterialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_material_list is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMMESSAGEOFFICIAL: {
        if ("layout/item_message_official_0".equals(tag)) {
          return new ItemMessageOfficialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_official is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPOPUP: {
        if ("layout/item_popup_0".equals(tag)) {
          return new ItemPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_popup is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMPRODUCTS: {
        if ("layout/item_products_0".equals(tag)) {
          return new ItemProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_products is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRECOMMEND: {
        if ("layout/item_recommend_0".equals(tag)) {
          return new ItemRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recommend is invalid. Received: " + tag);
      }
      // Value 43. new_item_resource_horizontal is 78 and handled by the second helper; it is a
      // separate layout with its own binding class and tag.
      case LAYOUT_ITEMRESOURCEHORIZONTAL: {
        if ("layout/item_resource_horizontal_0".equals(tag)) {
          return new ItemResourceHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_horizontal is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMRESOURCEVERTICAL: {
        if ("layout/item_resource_vertical_0".equals(tag)) {
          return new ItemResourceVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_resource_vertical is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSHARERESOURCEKEYWORD: {
        if ("layout/item_share_resource_keyword_0".equals(tag)) {
          return new ItemShareResourceKeywordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_resource_keyword is invalid. Received: " + tag);
      }
      // Value 46. new_activity_my_shop, value 60, is a different layout with a different tag and
      // binding.
      case LAYOUT_ITEMSHOP: {
        if ("layout/item_shop_0".equals(tag)) {
          return new ItemShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shop is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMSOLUTIONPRODUCTS: {
        if ("layout/item_solution_products_0".equals(tag)) {
          return new ItemSolutionProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_solution_products is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMVERTICALFOLDER: {
        if ("layout/item_vertical_folder_0".equals(tag)) {
          return new ItemVerticalFolderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vertical_folder is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMWEBLANGUAGE: {
        if ("layout/item_web_language_0".equals(tag)) {
          return new ItemWebLanguageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_web_language is invalid. Received: " + tag);
      }
      // This is the last case of this helper, value 50. A layout numbered above it would reach the
      // second helper, not a case here.
      case LAYOUT_LAYOUTVIDEOPLAYVIEW: {
        if ("layout/layout_video_play_view_0".equals(tag)) {
          return new LayoutVideoPlayViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_video_play_view is invalid. Received: " + tag);
      }
    }
    // Reached only for a number from 1 to 50 that has no case. Each of those 50 numbers has a case
    // above, so with the current tables getDataBinder never gets null from this line.
    return null;
  }

  /**
   * Builds bindings for local ids 51 through 88, using the same tag rule as the first helper. New
   * layouts numbered up to 100 belong in this switch. Higher numbers need another helper.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Value 51 is the first case in this helper, since (51 - 1) / 50 = 1. It follows the same
      // pattern as the first helper: check the exact tag, then construct or throw.
      case LAYOUT_NEWACTIVITYABOUT: {
        if ("layout/new_activity_about_0".equals(tag)) {
          return new NewActivityAboutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_about is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYCOLLECTION: {
        if ("layout/new_activity_collection_0".equals(tag)) {
          return new NewActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_collection is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYCOLLECTIONINFORMATION: {
        if ("layout/new_activity_collection_information_0".equals(tag)) {
          return new NewActivityCollectionInformationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_collection_information is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYFEATUREDLIST: {
        if ("layout/new_activity_featured_list_0".equals(tag)) {
          return new NewActivityFeaturedListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_featured_list is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYFEATURES: {
        if ("layout/new_activity_features_0".equals(tag)) {
          return new NewActivityFeaturesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_features is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYFEEDBACK: {
        if ("layout/new_activity_feedback_0".equals(tag)) {
          return new NewActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_feedback is invalid. Received: " + tag);
      }
      // Trace for value 57: getDataBinder finds 57, computes (57 - 1) / 50 = 1 and lands here;
      // with the tag "layout/new_activity_home_0" it returns NewActivityHomeBindingImpl.
      // getLayoutId on that same tag returns R.layout.new_activity_home, which leads back to this
      // case.
      case LAYOUT_NEWACTIVITYHOME: {
        if ("layout/new_activity_home_0".equals(tag)) {
          return new NewActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_home is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYLISTOFSDK: {
        if ("layout/new_activity_list_of_sdk_0".equals(tag)) {
          return new NewActivityListOfSdkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_list_of_sdk is invalid. Received: " + tag);
      }
      // Value 59. Another login layout, value 87, has its own case and tag below, so a view tagged
      // for one login layout builds only that layout's binding.
      case LAYOUT_NEWACTIVITYLOGIN: {
        if ("layout/new_activity_login_0".equals(tag)) {
          return new NewActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_login is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYMYSHOP: {
        if ("layout/new_activity_my_shop_0".equals(tag)) {
          return new NewActivityMyShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_my_shop is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYPRIVACY: {
        if ("layout/new_activity_privacy_0".equals(tag)) {
          return new NewActivityPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_privacy is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYRECOMMEND: {
        if ("layout/new_activity_recommend_0".equals(tag)) {
          return new NewActivityRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_recommend is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYSAFEWEBVIEW: {
        if ("layout/new_activity_safe_web_view_0".equals(tag)) {
          return new NewActivitySafeWebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_safe_web_view is invalid. Received: " + tag);
      }
      // Value 64 is the first of several search layouts (64, 69, 81, 82 and 83) spread across this
      // helper. Each keeps its own case and tag, and none accepts another's string.
      case LAYOUT_NEWACTIVITYSEARCH: {
        if ("layout/new_activity_search_0".equals(tag)) {
          return new NewActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_search is invalid. Received: " + tag);
      }
      case LAYOUT_NEWACTIVITYSPLASH: {
        if ("layout/new_activity_splash_0".equals(tag)) {
          return new NewActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_activity_splash is invalid. Received: " + tag);
      }
      case LAYOUT_NEWFRAGMENTCOLLECTION: {
        if ("layout/new_fragment_collection_0".equals(tag)) {
          return new NewFragmentCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_collection is invalid. Received: " + tag);
      }
      case LAYOUT_NEWFRAGMENTFRONT: {
        if ("layout/new_fragment_front_0".equals(tag)) {
          return new NewFragmentFrontBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_front is invalid. Received: " + tag);
      }
      case LAYOUT_NEWFRAGMENTMINE: {
        if ("layout/new_fragment_mine_0".equals(tag)) {
          return new NewFragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_mine is invalid. Received: " + tag);
      }
      // Value 69. Its tag differs from that of new_item_search_results (82) in the fragment and
      // item part, and the two are built by different binding classes.
      case LAYOUT_NEWFRAGMENTSEARCHRESULTS: {
        if ("layout/new_fragment_search_results_0".equals(tag)) {
          return new NewFragmentSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_fragment_search_results is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMCOLLECTION: {
        if ("layout/new_item_collection_0".equals(tag)) {
          return new NewItemCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_collection is invalid. Received: " + tag);
      }
      // Values 71 to 73 share the new_item_comment_check prefix. Because the match is exact, the
      // longer tags ending in _image_0 and _satisfaction_0 do not pass this case.
      case LAYOUT_NEWITEMCOMMENTCHECK: {
        if ("layout/new_item_comment_check_0".equals(tag)) {
          return new NewItemCommentCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMCOMMENTCHECKIMAGE: {
        if ("layout/new_item_comment_check_image_0".equals(tag)) {
          return new NewItemCommentCheckImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check_image is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMCOMMENTCHECKSATISFACTION: {
        if ("layout/new_item_comment_check_satisfaction_0".equals(tag)) {
          return new NewItemCommentCheckSatisfactionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_check_satisfaction is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMCOMMENTIMAGE: {
        if ("layout/new_item_comment_image_0".equals(tag)) {
          return new NewItemCommentImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_comment_image is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMECOLOGYRESOURCE: {
        if ("layout/new_item_ecology_resource_0".equals(tag)) {
          return new NewItemEcologyResourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_ecology_resource is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMFEEDBACKTYPE: {
        if ("layout/new_item_feedback_type_0".equals(tag)) {
          return new NewItemFeedbackTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_feedback_type is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMPRODUCTS: {
        if ("layout/new_item_products_0".equals(tag)) {
          return new NewItemProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_products is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMRESOURCEHORIZONTAL: {
        if ("layout/new_item_resource_horizontal_0".equals(tag)) {
          return new NewItemResourceHorizontalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_resource_horizontal is invalid. Received: " + tag);
      }
      // This tag keeps the spelling "satifsfaction" from the layout name, while the next case uses
      // "satisfaction". The two strings differ, and each must match its own InnerLayoutIdLookup
      // key character for character.
      case LAYOUT_NEWITEMSATIFSFACTIONEMOJI: {
        if ("layout/new_item_satifsfaction_emoji_0".equals(tag)) {
          return new NewItemSatifsfactionEmojiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_satifsfaction_emoji is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMSATISFACTIONDESCRIBE: {
        if ("layout/new_item_satisfaction_describe_0".equals(tag)) {
          return new NewItemSatisfactionDescribeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_satisfaction_describe is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMSEARCHHISTORY: {
        if ("layout/new_item_search_history_0".equals(tag)) {
          return new NewItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_history is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMSEARCHRESULTS: {
        if ("layout/new_item_search_results_0".equals(tag)) {
          return new NewItemSearchResultsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_results is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMSEARCHTYPE: {
        if ("layout/new_item_search_type_0".equals(tag)) {
          return new NewItemSearchTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_search_type is invalid. Received: " + tag);
      }
      // Value 84, next to new_item_upload_image at 85. Each has its own tag, so a view from one of
      // them throws in the other's case.
      case LAYOUT_NEWITEMUPLOADBUTTON: {
        if ("layout/new_item_upload_button_0".equals(tag)) {
          return new NewItemUploadButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_upload_button is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMUPLOADIMAGE: {
        if ("layout/new_item_upload_image_0".equals(tag)) {
          return new NewItemUploadImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_upload_image is invalid. Received: " + tag);
      }
      case LAYOUT_NEWITEMVIDEOSPEEDORQUALITY: {
        if ("layout/new_item_video_speed_or_quality_0".equals(tag)) {
          return new NewItemVideoSpeedOrQualityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for new_item_video_speed_or_quality is invalid. Received: " + tag);
      }
      // Values 87 and 88 are the two layouts in this helper whose names do not start with new_.
      // Routing ignores names and uses only the number.
      case LAYOUT_UNIPORTALACTIVITYLOGIN: {
        if ("layout/uniportal_activity_login_0".equals(tag)) {
          return new UniportalActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for uniportal_activity_login is invalid. Received: " + tag);
      }
      // Value 88 comes last even though its name is a fragment layout. Its case belongs here
      // because (88 - 1) / 50 = 1. If the case moved to the first helper, getDataBinder would
      // still call this helper and return null for this layout.
      case LAYOUT_FRAGMENTFEATUREDLIST: {
        if ("layout/fragment_featured_list_0".equals(tag)) {
          return new FragmentFeaturedListBindingImpl(component, view);
        }
        // Like every throw in both helpers, this one fires only for a view whose tag is non-null,
        // because getDataBinder rejects a null tag first.
        throw new IllegalArgumentException("The tag for fragment_featured_list is invalid. Received: " + tag);
      }
    }
    // Reached only for a local id outside 51 through 88. getDataBinder sends only method index 1
    // here.
    return null;
  }

  /**
   * Maps small int ids to names for convertBrIdToString. The keys 0 through 6 are dense, and the
   * capacity of 7 equals the number of puts, so the array does not grow while it is filled.
   */
  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      // Key 0 maps to "_all", and keys 1 to 6 follow in the alphabetical order of their names.
      // Lookups depend only on the key-to-name pairs, not on this order.
      sKeys.put(0, "_all");
      sKeys.put(1, "cancelListener");
      sKeys.put(2, "entity");
      sKeys.put(3, "layerVisible");
      sKeys.put(4, "message");
      sKeys.put(5, "pickFile");
      sKeys.put(6, "translationName");
    }

    /**
     * The private constructor leaves the class usable only through its static table. Nothing in
     * this class creates an instance of it.
     */
    private InnerBrLookup() {}
  }

  /**
   * Maps tag strings to R.layout ids for getLayoutId. HashMap rounds the requested capacity of 88
   * up to 128 buckets. With the default load factor of 0.75 it resizes above 96 entries, so all 88
   * entries fit without a rehash.
   */
  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key is the exact tag string that a helper case compares against. Each value is the
      // R.layout value that INTERNAL_LAYOUT_ID_LOOKUP maps to that case's number. The three tables
      // must list the same 88 layouts for getLayoutId and getDataBinder to agree.
      sKeys.put("layout/activity_account_deletion_0", R.layout.activity_account_deletion);
      sKeys.put("layout/activity_apply_permissions_0", R.layout.activity_apply_permissions);
      sKeys.put("layout/activity_complete_material_0", R.layout.activity_complete_material);
      sKeys.put("layout/activity_deregister_service_0", R.layout.activity_deregister_service);
      sKeys.put("layout/activity_email_validity_check_0", R.layout.activity_email_validity_check);
      sKeys.put("layout/activity_language_0", R.layout.activity_language);
      sKeys.put("layout/activity_large_image_0", R.layout.activity_large_image);
      sKeys.put("layout/activity_message_0", R.layout.activity_message);
      sKeys.put("layout/activity_new_feedback_0", R.layout.activity_new_feedback);
      sKeys.put("layout/activity_product_0", R.layout.activity_product);
      sKeys.put("layout/activity_product_video_0", R.layout.activity_product_video);
      sKeys.put("layout/activity_questionnaire_0", R.layout.activity_questionnaire);
      sKeys.put("layout/activity_set_up_0", R.layout.activity_set_up);
      sKeys.put("layout/activity_switch_app_style_0", R.layout.activity_switch_app_style);
      sKeys.put("layout/activity_tool_webview_0", R.layout.activity_tool_webview);
      sKeys.put("layout/activity_user_agreement_0", R.layout.activity_user_agreement);
      sKeys.put("layout/activity_video_0", R.layout.activity_video);
      sKeys.put("layout/activity_wm_0", R.layout.activity_wm);
      sKeys.put("layout/activity_wxentry_0", R.layout.activity_wxentry);
      sKeys.put("layout/fragment_all_featured_list_0", R.layout.fragment_all_featured_list);
      sKeys.put("layout/fragment_base_category_mvvm_0", R.layout.fragment_base_category_mvvm);
      sKeys.put("layout/fragment_pc_0", R.layout.fragment_pc);
      sKeys.put("layout/fragment_phone_0", R.layout.fragment_phone);
      sKeys.put("layout/item_app_0", R.layout.item_app);
      sKeys.put("layout/item_apply_permission_0", R.layout.item_apply_permission);
      sKeys.put("layout/item_attr_file_0", R.layout.item_attr_file);
      sKeys.put("layout/item_author_info_0", R.layout.item_author_info);
      sKeys.put("layout/item_category_hdpi_0", R.layout.item_category_hdpi);
      sKeys.put("layout/item_category_mdpi_0", R.layout.item_category_mdpi);
      sKeys.put("layout/item_child_category_menu_0", R.layout.item_child_category_menu);
      sKeys.put("layout/item_child_folder_0", R.layout.item_child_folder);
      sKeys.put("layout/item_child_folder_menu_0", R.layout.item_child_folder_menu);
      sKeys.put("layout/item_featured_list_0", R.layout.item_featured_list);
      sKeys.put("layout/item_fragment_featured_list_0", R.layout.item_fragment_featured_list);
      sKeys.put("layout/item_horizontal_folder_0", R.layout.item_horizontal_folder);
      sKeys.put("layout/item_initials_0", R.layout.item_initials);
      sKeys.put("layout/item_keyword_0", R.layout.item_keyword);
      sKeys.put("layout/item_material_list_0", R.layout.item_material_list);
      sKeys.put("layout/item_message_official_0", R.layout.item_message_official);
      sKeys.put("layout/item_popup_0", R.layout.item_popup);
      sKeys.put("layout/item_products_0", R.layout.item_products);
      sKeys.put("layout/item_recommend_0", R.layout.item_recommend);
      sKeys.put("layout/item_resource_horizontal_0", R.layout.item_resource_horizontal);
      sKeys.put("layout/item_resource_vertical_0", R.layout.item_resource_vertical);
      sKeys.put("layout/item_share_resource_keyword_0", R.layout.item_share_resource_keyword);
      sKeys.put("layout/item_shop_0", R.layout.item_shop);
      sKeys.put("layout/item_solution_products_0", R.layout.item_solution_products);
      sKeys.put("layout/item_vertical_folder_0", R.layout.item_vertical_folder);
      sKeys.put("layout/item_web_language_0", R.layout.item_web_language);
      sKeys.put("layout/layout_video_play_view_0", R.layout.layout_video_play_view);
      // These entries carry no numbers. HashMap does not keep insertion order, so listing them in
      // the same sequence as the SparseIntArray puts only helps a reader compare the two.
      sKeys.put("layout/new_activity_about_0", R.layout.new_activity_about);
      sKeys.put("layout/new_activity_collection_0", R.layout.new_activity_collection);
      sKeys.put("layout/new_activity_collection_information_0", R.layout.new_activity_collection_information);
      sKeys.put("layout/new_activity_featured_list_0", R.layout.new_activity_featured_list);
      sKeys.put("layout/new_activity_features_0", R.layout.new_activity_features);
      sKeys.put("layout/new_activity_feedback_0", R.layout.new_activity_feedback);
      sKeys.put("layout/new_activity_home_0", R.layout.new_activity_home);
      sKeys.put("layout/new_activity_list_of_sdk_0", R.layout.new_activity_list_of_sdk);
      sKeys.put("layout/new_activity_login_0", R.layout.new_activity_login);
      sKeys.put("layout/new_activity_my_shop_0", R.layout.new_activity_my_shop);
      sKeys.put("layout/new_activity_privacy_0", R.layout.new_activity_privacy);
      sKeys.put("layout/new_activity_recommend_0", R.layout.new_activity_recommend);
      sKeys.put("layout/new_activity_safe_web_view_0", R.layout.new_activity_safe_web_view);
      sKeys.put("layout/new_activity_search_0", R.layout.new_activity_search);
      sKeys.put("layout/new_activity_splash_0", R.layout.new_activity_splash);
      sKeys.put("layout/new_fragment_collection_0", R.layout.new_fragment_collection);
      sKeys.put("layout/new_fragment_front_0", R.layout.new_fragment_front);
      sKeys.put("layout/new_fragment_mine_0", R.layout.new_fragment_mine);
      sKeys.put("layout/new_fragment_search_results_0", R.layout.new_fragment_search_results);
      sKeys.put("layout/new_item_collection_0", R.layout.new_item_collection);
      sKeys.put("layout/new_item_comment_check_0", R.layout.new_item_comment_check);
      sKeys.put("layout/new_item_comment_check_image_0", R.layout.new_item_comment_check_image);
      sKeys.put("layout/new_item_comment_check_satisfaction_0", R.layout.new_item_comment_check_satisfaction);
      sKeys.put("layout/new_item_comment_image_0", R.layout.new_item_comment_image);
      sKeys.put("layout/new_item_ecology_resource_0", R.layout.new_item_ecology_resource);
      sKeys.put("layout/new_item_feedback_type_0", R.layout.new_item_feedback_type);
      sKeys.put("layout/new_item_products_0", R.layout.new_item_products);
      sKeys.put("layout/new_item_resource_horizontal_0", R.layout.new_item_resource_horizontal);
      sKeys.put("layout/new_item_satifsfaction_emoji_0", R.layout.new_item_satifsfaction_emoji);
      sKeys.put("layout/new_item_satisfaction_describe_0", R.layout.new_item_satisfaction_describe);
      sKeys.put("layout/new_item_search_history_0", R.layout.new_item_search_history);
      sKeys.put("layout/new_item_search_results_0", R.layout.new_item_search_results);
      sKeys.put("layout/new_item_search_type_0", R.layout.new_item_search_type);
      sKeys.put("layout/new_item_upload_button_0", R.layout.new_item_upload_button);
      sKeys.put("layout/new_item_upload_image_0", R.layout.new_item_upload_image);
      sKeys.put("layout/new_item_video_speed_or_quality_0", R.layout.new_item_video_speed_or_quality);
      sKeys.put("layout/uniportal_activity_login_0", R.layout.uniportal_activity_login);
      // This is the last of the 88 puts, matching the last constant. If a string were put twice,
      // only the later value would remain and the map would hold one entry fewer than 88.
      sKeys.put("layout/fragment_featured_list_0", R.layout.fragment_featured_list);
    }

    /**
     * As with InnerBrLookup, the private constructor leaves the class usable only through its
     * static map.
     */
    private InnerLayoutIdLookup() {}
  }
}
