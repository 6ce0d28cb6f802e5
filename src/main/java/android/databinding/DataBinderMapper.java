/*
 * Maps Android data binding layouts to their binding classes, and view tags back to layouts. Given
 * a layout resource id, getDataBinder picks the matching binding class and calls its static bind
 * on an already inflated view with the supplied DataBindingComponent; an id it does not know
 * yields null. getLayoutId turns a tag string of the form layout/<layout name>_0 into the same
 * R.layout ids by switching on the string's hash and confirming each hit with equals, and it
 * returns 0 when nothing matches. convertBrIdToString turns a small integer id into a name by
 * indexing a static array. No method writes any field, so calls need no particular order and one
 * instance can serve them all.
 */
package android.databinding;

import android.view.View;

import com.prisania.tutorunion.databinding.ActivityAccountSecurityBinding;
import com.prisania.tutorunion.databinding.ActivityAgentWebBinding;
import com.prisania.tutorunion.databinding.ActivityAgentWebProtocolBinding;
import com.prisania.tutorunion.databinding.ActivityArticlePreviewBinding;
import com.prisania.tutorunion.databinding.ActivityAskQuestionBinding;
import com.prisania.tutorunion.databinding.ActivityBeInvitedBinding;
import com.prisania.tutorunion.databinding.ActivityCaptureBinding;
import com.prisania.tutorunion.databinding.ActivityChangePasswordBinding;
import com.prisania.tutorunion.databinding.ActivityChangePhoneBinding;
import com.prisania.tutorunion.databinding.ActivityComplainBinding;
import com.prisania.tutorunion.databinding.ActivityConsultListBinding;
import com.prisania.tutorunion.databinding.ActivityCouponInputBinding;
import com.prisania.tutorunion.databinding.ActivityCourseAddBinding;
import com.prisania.tutorunion.databinding.ActivityCourseAdditionalBinding;
import com.prisania.tutorunion.databinding.ActivityCourseAuthBinding;
import com.prisania.tutorunion.databinding.ActivityCourseBinding;
import com.prisania.tutorunion.databinding.ActivityCourseTeacherAddBinding;
import com.prisania.tutorunion.databinding.ActivityCourseTeacherBinding;
import com.prisania.tutorunion.databinding.ActivityEditTextBinding;
import com.prisania.tutorunion.databinding.ActivityGymAdditionalBinding;
import com.prisania.tutorunion.databinding.ActivityGymAuthBinding;
import com.prisania.tutorunion.databinding.ActivityGymBinding;
import com.prisania.tutorunion.databinding.ActivityGymPositionBinding;
import com.prisania.tutorunion.databinding.ActivityGymRecruitmentBinding;
import com.prisania.tutorunion.databinding.ActivityGymTeacherAddBinding;
import com.prisania.tutorunion.databinding.ActivityGymTeacherBinding;
import com.prisania.tutorunion.databinding.ActivityHotRecommendBinding;
import com.prisania.tutorunion.databinding.ActivityIdentificationBinding;
import com.prisania.tutorunion.databinding.ActivityIndexBinding;
import com.prisania.tutorunion.databinding.ActivityLoginBinding;
import com.prisania.tutorunion.databinding.ActivityMessageBinding;
import com.prisania.tutorunion.databinding.ActivityMyCollectionBinding;
import com.prisania.tutorunion.databinding.ActivityMyCreationBinding;
import com.prisania.tutorunion.databinding.ActivityMyDraftBinding;
import com.prisania.tutorunion.databinding.ActivityMyFansBinding;
import com.prisania.tutorunion.databinding.ActivityNoticeListBinding;
import com.prisania.tutorunion.databinding.ActivityOpenVipprivilegesBinding;
import com.prisania.tutorunion.databinding.ActivityPerfectInformationBinding;
import com.prisania.tutorunion.databinding.ActivityPersonalHomepageBinding;
import com.prisania.tutorunion.databinding.ActivityPublicPraiseBinding;
import com.prisania.tutorunion.databinding.ActivityRegisterBinding;
import com.prisania.tutorunion.databinding.ActivityReleaseArticleBinding;
import com.prisania.tutorunion.databinding.ActivityResetPasswordStepOneBinding;
import com.prisania.tutorunion.databinding.ActivityResetPasswordStepTwoBinding;
import com.prisania.tutorunion.databinding.ActivityRichTextBinding;
import com.prisania.tutorunion.databinding.ActivityRichTextIntroduceBinding;
import com.prisania.tutorunion.databinding.ActivityRichTextReplyBinding;
import com.prisania.tutorunion.databinding.ActivitySearchBinding;
import com.prisania.tutorunion.databinding.ActivitySettingBinding;
import com.prisania.tutorunion.databinding.ActivityShowScanCodeBinding;
import com.prisania.tutorunion.databinding.ActivityShowScanCodeMerchantBinding;
import com.prisania.tutorunion.databinding.ActivitySingleEditTextBinding;
import com.prisania.tutorunion.databinding.ActivitySingleEditTextExtraBinding;
import com.prisania.tutorunion.databinding.ActivitySuggestionBinding;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionAdditionalBinding;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionAuthBinding;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionBinding;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionStarTeacherAddBinding;
import com.prisania.tutorunion.databinding.ActivityTrainingInstitutionStarTeacherBinding;
import com.prisania.tutorunion.databinding.ActivityVipBinding;
import com.prisania.tutorunion.databinding.ActivityVipUseListBinding;
import com.prisania.tutorunion.databinding.FragmentAlbumBinding;
import com.prisania.tutorunion.databinding.FragmentArticleBinding;
import com.prisania.tutorunion.databinding.FragmentArticleCollectionBinding;
import com.prisania.tutorunion.databinding.FragmentArticleDraftBinding;
import com.prisania.tutorunion.databinding.FragmentArticleMyCreationBinding;
import com.prisania.tutorunion.databinding.FragmentDeepBinding;
import com.prisania.tutorunion.databinding.FragmentDeepCollectionBinding;
import com.prisania.tutorunion.databinding.FragmentDeepInvitedListBinding;
import com.prisania.tutorunion.databinding.FragmentDeepListBinding;
import com.prisania.tutorunion.databinding.FragmentFocusBinding;
import com.prisania.tutorunion.databinding.FragmentHotSearchBinding;
import com.prisania.tutorunion.databinding.FragmentIndexBinding;
import com.prisania.tutorunion.databinding.FragmentManualInstructionBinding;
import com.prisania.tutorunion.databinding.FragmentMyBinding;
import com.prisania.tutorunion.databinding.FragmentPersonalArticleBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionCollectionBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionDraftBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionInvitedListBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionListBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionListMyCollectionBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionRecommendBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyCollectionBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyListBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyListWithPortraitBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionReplyMyCreationBinding;
import com.prisania.tutorunion.databinding.FragmentQuestionSquareBinding;
import com.prisania.tutorunion.databinding.FragmentSearchCourseBinding;
import com.prisania.tutorunion.databinding.FragmentSearchGymBinding;
import com.prisania.tutorunion.databinding.FragmentSearchQuestionBinding;
import com.prisania.tutorunion.databinding.FragmentSearchSchoolBinding;
import com.prisania.tutorunion.databinding.FragmentSearchUserBinding;
import com.prisania.tutorunion.databinding.FragmentVipUserBinding;
import com.prisania.tutorunion.databinding.ItemFragmentQuestionBinding;

/**
 * Holds no per-instance data: every method reads only its arguments, R.layout constants and the
 * static key array below. Two instances therefore answer every lookup identically, and the same
 * instance can be used for a tag lookup, then a binding lookup, then a name lookup, in any mix.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  
  /**
   * Takes no arguments and sets nothing, since the class keeps no per-instance data for a
   * constructor to prepare.
   */
  public DataBinderMapper() {
  }

  /**
   * Resolves a layout id to a binding through one int switch with 95 cases, each calling the
   * static bind of one binding class with the view and the component. Only layoutId chooses the
   * class; nothing here compares the view with that layout, so the caller must pass the root view
   * inflated from the same layout. For example, layoutId equal to R.layout.activity_login leads to
   * ActivityLoginBinding.bind(view, bindingComponent). An id not listed, such as the 0 that
   * getLayoutId returns for an unknown tag, gives null instead of an exception.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Every path through the switch assigns this local, the default branch included, which is what
    // lets the single return at the end compile without an initial value.
    ViewDataBinding binding;
    // Case labels are R.layout constants and must be compile-time constants for an int switch; two
    // layouts with the same id would be duplicate labels and the class would not compile, so each
    // id can select at most one binding class.
    switch(layoutId) {
                  // Cases are sorted by layout name, activity layouts first, then fragment
                  // layouts, then the one item layout. The order has no effect on the result,
                  // because an int switch jumps straight to the label equal to layoutId.
                  case com.prisania.tutorunion.R.layout.activity_account_security:
                          // The break after each assignment is required: without it control would
                          // fall through into the next case and overwrite this binding with one of
                          // a different class, so a caller would get the wrong binding type back.
                          binding = ActivityAccountSecurityBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_agent_web:
                          binding = ActivityAgentWebBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_agent_web_protocol:
                          binding = ActivityAgentWebProtocolBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_article_preview:
                          binding = ActivityArticlePreviewBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_ask_question:
                          binding = ActivityAskQuestionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_be_invited:
                          binding = ActivityBeInvitedBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_capture:
                          binding = ActivityCaptureBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_change_password:
                          binding = ActivityChangePasswordBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_change_phone:
                          binding = ActivityChangePhoneBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_complain:
                          binding = ActivityComplainBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_consult_list:
                          binding = ActivityConsultListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_coupon_input:
                          binding = ActivityCouponInputBinding.bind(view, bindingComponent);
                          break;
                  // activity_course and activity_course_add share a name prefix but are distinct
                  // resources with distinct ids, so an id for one never reaches the other's case;
                  // the same holds for every name that extends another, such as activity_gym and
                  // activity_gym_auth.
                  case com.prisania.tutorunion.R.layout.activity_course:
                          binding = ActivityCourseBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_course_add:
                          binding = ActivityCourseAddBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_course_additional:
                          binding = ActivityCourseAdditionalBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_course_auth:
                          binding = ActivityCourseAuthBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_course_teacher:
                          binding = ActivityCourseTeacherBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_course_teacher_add:
                          binding = ActivityCourseTeacherAddBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_edit_text:
                          binding = ActivityEditTextBinding.bind(view, bindingComponent);
                          break;
                  // The gym layouts that follow are matched the same way as the rest; for example
                  // R.layout.activity_gym_teacher_add selects ActivityGymTeacherAddBinding and
                  // never ActivityGymTeacherBinding, since the two ids are different constants.
                  case com.prisania.tutorunion.R.layout.activity_gym:
                          binding = ActivityGymBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_additional:
                          binding = ActivityGymAdditionalBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_auth:
                          binding = ActivityGymAuthBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_position:
                          binding = ActivityGymPositionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_recruitment:
                          binding = ActivityGymRecruitmentBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_teacher:
                          binding = ActivityGymTeacherBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_gym_teacher_add:
                          binding = ActivityGymTeacherAddBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_hot_recommend:
                          binding = ActivityHotRecommendBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_identification:
                          binding = ActivityIdentificationBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_index:
                          binding = ActivityIndexBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_login:
                          binding = ActivityLoginBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_message:
                          binding = ActivityMessageBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_my_collection:
                          binding = ActivityMyCollectionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_my_creation:
                          binding = ActivityMyCreationBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_my_draft:
                          binding = ActivityMyDraftBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_my_fans:
                          binding = ActivityMyFansBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_notice_list:
                          binding = ActivityNoticeListBinding.bind(view, bindingComponent);
                          break;
                  // The binding class name follows the same pattern as every other case: the
                  // layout name split at underscores with each piece capitalised and Binding
                  // appended, so activity_open_vipprivileges pairs with
                  // ActivityOpenVipprivilegesBinding, keeping the spelling of the layout exactly.
                  case com.prisania.tutorunion.R.layout.activity_open_vipprivileges:
                          binding = ActivityOpenVipprivilegesBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_perfect_information:
                          binding = ActivityPerfectInformationBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_personal_homepage:
                          binding = ActivityPersonalHomepageBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_public_praise:
                          binding = ActivityPublicPraiseBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_register:
                          binding = ActivityRegisterBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_release_article:
                          binding = ActivityReleaseArticleBinding.bind(view, bindingComponent);
                          break;
                  // Step one and step two of the reset flow are separate layouts, each with its
                  // own binding class; the numeric id alone decides which bind is called, so the
                  // two screens cannot share a binding object here.
                  case com.prisania.tutorunion.R.layout.activity_reset_password_step_one:
                          binding = ActivityResetPasswordStepOneBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_reset_password_step_two:
                          binding = ActivityResetPasswordStepTwoBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_rich_text:
                          binding = ActivityRichTextBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_rich_text_introduce:
                          binding = ActivityRichTextIntroduceBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_rich_text_reply:
                          binding = ActivityRichTextReplyBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_search:
                          binding = ActivitySearchBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_setting:
                          binding = ActivitySettingBinding.bind(view, bindingComponent);
                          break;
                  // activity_show_scan_code and activity_show_scan_code_merchant are two layouts;
                  // the longer name is its own case below with its own binding class, not a
                  // variant of this one.
                  case com.prisania.tutorunion.R.layout.activity_show_scan_code:
                          binding = ActivityShowScanCodeBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_show_scan_code_merchant:
                          binding = ActivityShowScanCodeMerchantBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_single_edit_text:
                          binding = ActivitySingleEditTextBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_single_edit_text_extra:
                          binding = ActivitySingleEditTextExtraBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_suggestion:
                          binding = ActivitySuggestionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_training_institution:
                          binding = ActivityTrainingInstitutionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_training_institution_additional:
                          binding = ActivityTrainingInstitutionAdditionalBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_training_institution_auth:
                          binding = ActivityTrainingInstitutionAuthBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_training_institution_star_teacher:
                          binding = ActivityTrainingInstitutionStarTeacherBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_training_institution_star_teacher_add:
                          binding = ActivityTrainingInstitutionStarTeacherAddBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_vip:
                          binding = ActivityVipBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.activity_vip_use_list:
                          binding = ActivityVipUseListBinding.bind(view, bindingComponent);
                          break;
                  // Fragment layouts begin here. They go through exactly the same bind call as
                  // activity layouts, so the class chosen depends only on the id, not on whether
                  // the caller hosting the view is an activity or a fragment.
                  case com.prisania.tutorunion.R.layout.fragment_album:
                          binding = FragmentAlbumBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_article:
                          binding = FragmentArticleBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_article_collection:
                          binding = FragmentArticleCollectionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_article_draft:
                          binding = FragmentArticleDraftBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_article_my_creation:
                          binding = FragmentArticleMyCreationBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_deep:
                          binding = FragmentDeepBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_deep_collection:
                          binding = FragmentDeepCollectionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_deep_invited_list:
                          binding = FragmentDeepInvitedListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_deep_list:
                          binding = FragmentDeepListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_focus:
                          binding = FragmentFocusBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_hot_search:
                          binding = FragmentHotSearchBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_index:
                          binding = FragmentIndexBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_manual_instruction:
                          binding = FragmentManualInstructionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_my:
                          binding = FragmentMyBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_personal_article:
                          binding = FragmentPersonalArticleBinding.bind(view, bindingComponent);
                          break;
                  // fragment_question is matched separately from the many fragment_question_
                  // layouts after it; each of them has its own id and its own binding class.
                  case com.prisania.tutorunion.R.layout.fragment_question:
                          binding = FragmentQuestionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_collection:
                          binding = FragmentQuestionCollectionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_draft:
                          binding = FragmentQuestionDraftBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_invited_list:
                          binding = FragmentQuestionInvitedListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_list:
                          binding = FragmentQuestionListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_list_my_collection:
                          binding = FragmentQuestionListMyCollectionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_recommend:
                          binding = FragmentQuestionRecommendBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_reply_collection:
                          binding = FragmentQuestionReplyCollectionBinding.bind(view, bindingComponent);
                          break;
                  // fragment_question_reply_list and fragment_question_reply_list_with_portrait
                  // are different layouts; passing the id of one always yields the binding class
                  // of that one, even though their names overlap.
                  case com.prisania.tutorunion.R.layout.fragment_question_reply_list:
                          binding = FragmentQuestionReplyListBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_reply_list_with_portrait:
                          binding = FragmentQuestionReplyListWithPortraitBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_reply_my_creation:
                          binding = FragmentQuestionReplyMyCreationBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_question_square:
                          binding = FragmentQuestionSquareBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_search_course:
                          binding = FragmentSearchCourseBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_search_gym:
                          binding = FragmentSearchGymBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_search_question:
                          binding = FragmentSearchQuestionBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_search_school:
                          binding = FragmentSearchSchoolBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_search_user:
                          binding = FragmentSearchUserBinding.bind(view, bindingComponent);
                          break;
                  case com.prisania.tutorunion.R.layout.fragment_vip_user:
                          binding = FragmentVipUserBinding.bind(view, bindingComponent);
                          break;
                  // item_fragment_question is the only layout here whose name starts with item_;
                  // it needs no different handling and is bound like the activity and fragment
                  // layouts above.
                  case com.prisania.tutorunion.R.layout.item_fragment_question:
                          binding = ItemFragmentQuestionBinding.bind(view, bindingComponent);
                          break;
        // Reached for any id without a case, including 0; the result is null rather than an
        // exception, so every caller has to check the returned binding before using it.
        default:
          binding = null;
    }
    // Null here means the id was not recognised; any other value is exactly what the chosen bind
    // call returned.
    return binding;
  }

  /**
   * Overload taking an array of root views instead of a single view. Whatever layoutId or array is
   * passed, the result is null, so a caller using this form never gets a binding from this mapper
   * and must handle null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    {
        // Nothing before this return reads the arguments, so a null array, an empty array or any
        // layout id all give the same null.
        return null;
    }
  }

  /**
   * Recovers a layout id from a view tag string, returning the matching R.layout constant or 0. A
   * match needs the exact text, prefix and suffix included: layout/fragment_my_0 returns
   * R.layout.fragment_my, while layout/fragment_my_1, fragment_my_0 or Layout/fragment_my_0 return
   * 0. The result is meant to feed getDataBinder, which turns a known id into a binding and 0 into
   * null. Every tag in the table ends in _0.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode, which would throw NullPointerException on a null reference; a null
    // tag thus ends with the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // String.hashCode is computed once and picks a case directly, instead of comparing the tag
    // against all 95 names in turn. Its formula is fixed by the Java String contract, so the case
    // constants below do not depend on the device or runtime.
    final int code = tag.hashCode();
    // Cases are in no meaningful order; the int switch goes to the label equal to code regardless
    // of where it sits, and no hash value appears twice since a duplicate label would not compile.
    switch(code) {
      // Every case follows the same two steps: the hash narrows the tag to one candidate, then
      // equals confirms the full string. A different tag that happens to share this hash fails
      // equals, breaks out and ends at return 0, so a hash collision cannot yield the wrong
      // layout.
      case -1307204922: {
        // The comparison is exact and case-sensitive: a trailing space, an upper-case letter or
        // another number in place of _0 misses and ends at return 0.
        if(tag.equals("layout/activity_gym_teacher_add_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_teacher_add;
        }
        // Leaving the switch with break instead of returning here sends every miss, from every
        // case, to the single fallback return at the end of the method.
        break;
      }
      case -841645272: {
        if(tag.equals("layout/activity_gym_auth_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_auth;
        }
        break;
      }
      case 1703654361: {
        if(tag.equals("layout/activity_training_institution_additional_0")) {
          return com.prisania.tutorunion.R.layout.activity_training_institution_additional;
        }
        break;
      }
      case -789778691: {
        if(tag.equals("layout/fragment_article_0")) {
          return com.prisania.tutorunion.R.layout.fragment_article;
        }
        break;
      }
      case -637518839: {
        if(tag.equals("layout/fragment_search_user_0")) {
          return com.prisania.tutorunion.R.layout.fragment_search_user;
        }
        break;
      }
      case 627983529: {
        if(tag.equals("layout/activity_show_scan_code_0")) {
          return com.prisania.tutorunion.R.layout.activity_show_scan_code;
        }
        break;
      }
      case -562765079: {
        if(tag.equals("layout/activity_gym_position_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_position;
        }
        break;
      }
      case -30164673: {
        if(tag.equals("layout/fragment_question_reply_my_creation_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_reply_my_creation;
        }
        break;
      }
      case -1950259078: {
        if(tag.equals("layout/activity_course_teacher_0")) {
          return com.prisania.tutorunion.R.layout.activity_course_teacher;
        }
        break;
      }
      case -2071280877: {
        if(tag.equals("layout/activity_personal_homepage_0")) {
          return com.prisania.tutorunion.R.layout.activity_personal_homepage;
        }
        break;
      }
      case 2045780918: {
        if(tag.equals("layout/fragment_album_0")) {
          return com.prisania.tutorunion.R.layout.fragment_album;
        }
        break;
      }
      case 410957610: {
        if(tag.equals("layout/activity_identification_0")) {
          return com.prisania.tutorunion.R.layout.activity_identification;
        }
        break;
      }
      case 1384220523: {
        if(tag.equals("layout/activity_notice_list_0")) {
          return com.prisania.tutorunion.R.layout.activity_notice_list;
        }
        break;
      }
      // Long tags work the same way: layout/activity_training_institution_star_teacher_add_0 and
      // layout/activity_training_institution_star_teacher_0 have different hash cases, and equals
      // compares whole strings, so neither can be mistaken for the other.
      case 845842249: {
        if(tag.equals("layout/activity_training_institution_star_teacher_add_0")) {
          return com.prisania.tutorunion.R.layout.activity_training_institution_star_teacher_add;
        }
        break;
      }
      case 1567868753: {
        if(tag.equals("layout/activity_course_additional_0")) {
          return com.prisania.tutorunion.R.layout.activity_course_additional;
        }
        break;
      }
      case 1766571460: {
        if(tag.equals("layout/activity_release_article_0")) {
          return com.prisania.tutorunion.R.layout.activity_release_article;
        }
        break;
      }
      case 21954509: {
        if(tag.equals("layout/activity_consult_list_0")) {
          return com.prisania.tutorunion.R.layout.activity_consult_list;
        }
        break;
      }
      case -1348125468: {
        if(tag.equals("layout/activity_gym_teacher_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_teacher;
        }
        break;
      }
      case 1589520496: {
        if(tag.equals("layout/fragment_question_list_my_collection_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_list_my_collection;
        }
        break;
      }
      // A tag that is only part of a known one, such as layout/activity_capture without the _0,
      // produces a different hash and, even if it hit this case, would fail equals, giving 0.
      case -169540788: {
        if(tag.equals("layout/activity_capture_0")) {
          return com.prisania.tutorunion.R.layout.activity_capture;
        }
        break;
      }
      case -198194728: {
        if(tag.equals("layout/fragment_deep_list_0")) {
          return com.prisania.tutorunion.R.layout.fragment_deep_list;
        }
        break;
      }
      case 1950928797: {
        if(tag.equals("layout/fragment_question_square_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_square;
        }
        break;
      }
      case -612924700: {
        if(tag.equals("layout/fragment_search_question_0")) {
          return com.prisania.tutorunion.R.layout.fragment_search_question;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return com.prisania.tutorunion.R.layout.activity_login;
        }
        break;
      }
      case -387033657: {
        if(tag.equals("layout/activity_single_edit_text_0")) {
          return com.prisania.tutorunion.R.layout.activity_single_edit_text;
        }
        break;
      }
      case -2040130724: {
        if(tag.equals("layout/activity_course_teacher_add_0")) {
          return com.prisania.tutorunion.R.layout.activity_course_teacher_add;
        }
        break;
      }
      case -713314624: {
        if(tag.equals("layout/activity_suggestion_0")) {
          return com.prisania.tutorunion.R.layout.activity_suggestion;
        }
        break;
      }
      case 1990165805: {
        if(tag.equals("layout/activity_coupon_input_0")) {
          return com.prisania.tutorunion.R.layout.activity_coupon_input;
        }
        break;
      }
      // layout/activity_gym_0 shares its beginning with layout/activity_gym_auth_0 and the other
      // gym tags, but equals compares the entire string, so only this exact tag maps to
      // R.layout.activity_gym.
      case -1653721343: {
        if(tag.equals("layout/activity_gym_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym;
        }
        break;
      }
      case 432075023: {
        if(tag.equals("layout/activity_training_institution_0")) {
          return com.prisania.tutorunion.R.layout.activity_training_institution;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return com.prisania.tutorunion.R.layout.activity_message;
        }
        break;
      }
      case 987666032: {
        if(tag.equals("layout/fragment_manual_instruction_0")) {
          return com.prisania.tutorunion.R.layout.fragment_manual_instruction;
        }
        break;
      }
      case -1675763091: {
        if(tag.equals("layout/activity_reset_password_step_one_0")) {
          return com.prisania.tutorunion.R.layout.activity_reset_password_step_one;
        }
        break;
      }
      // layout/activity_course_0 maps to R.layout.activity_course only; the course_add,
      // course_additional, course_auth and course_teacher tags each have their own case with their
      // own hash.
      case -1155377001: {
        if(tag.equals("layout/activity_course_0")) {
          return com.prisania.tutorunion.R.layout.activity_course;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return com.prisania.tutorunion.R.layout.activity_search;
        }
        break;
      }
      case -1897204585: {
        if(tag.equals("layout/activity_my_collection_0")) {
          return com.prisania.tutorunion.R.layout.activity_my_collection;
        }
        break;
      }
      case -1239973497: {
        if(tag.equals("layout/fragment_deep_0")) {
          return com.prisania.tutorunion.R.layout.fragment_deep;
        }
        break;
      }
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return com.prisania.tutorunion.R.layout.activity_setting;
        }
        break;
      }
      case -39896502: {
        if(tag.equals("layout/activity_my_draft_0")) {
          return com.prisania.tutorunion.R.layout.activity_my_draft;
        }
        break;
      }
      case -1640342301: {
        if(tag.equals("layout/activity_vip_0")) {
          return com.prisania.tutorunion.R.layout.activity_vip;
        }
        break;
      }
      case -934258093: {
        if(tag.equals("layout/fragment_question_reply_list_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_reply_list;
        }
        break;
      }
      case -957094107: {
        if(tag.equals("layout/activity_complain_0")) {
          return com.prisania.tutorunion.R.layout.activity_complain;
        }
        break;
      }
      case 1304626785: {
        if(tag.equals("layout/activity_rich_text_reply_0")) {
          return com.prisania.tutorunion.R.layout.activity_rich_text_reply;
        }
        break;
      }
      // The item layout uses the same tag form as the activity and fragment layouts, layout/
      // prefix and _0 suffix, so it is matched with no extra handling.
      case 987411327: {
        if(tag.equals("layout/item_fragment_question_0")) {
          return com.prisania.tutorunion.R.layout.item_fragment_question;
        }
        break;
      }
      case 408365406: {
        if(tag.equals("layout/fragment_question_collection_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_collection;
        }
        break;
      }
      case -1697258416: {
        if(tag.equals("layout/activity_change_password_0")) {
          return com.prisania.tutorunion.R.layout.activity_change_password;
        }
        break;
      }
      case -1260551522: {
        if(tag.equals("layout/fragment_question_list_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_list;
        }
        break;
      }
      case -2128276984: {
        if(tag.equals("layout/activity_edit_text_0")) {
          return com.prisania.tutorunion.R.layout.activity_edit_text;
        }
        break;
      }
      case 1363714840: {
        if(tag.equals("layout/activity_index_0")) {
          return com.prisania.tutorunion.R.layout.activity_index;
        }
        break;
      }
      // Short names get no shortcut: the full string layout/fragment_my_0 must be given, so
      // fragment_my or layout/fragment_my alone return 0.
      case -1676979001: {
        if(tag.equals("layout/fragment_my_0")) {
          return com.prisania.tutorunion.R.layout.fragment_my;
        }
        break;
      }
      case 1102562866: {
        if(tag.equals("layout/fragment_search_school_0")) {
          return com.prisania.tutorunion.R.layout.fragment_search_school;
        }
        break;
      }
      case 918894802: {
        if(tag.equals("layout/fragment_personal_article_0")) {
          return com.prisania.tutorunion.R.layout.fragment_personal_article;
        }
        break;
      }
      case 613363798: {
        if(tag.equals("layout/activity_rich_text_introduce_0")) {
          return com.prisania.tutorunion.R.layout.activity_rich_text_introduce;
        }
        break;
      }
      case 1774429710: {
        if(tag.equals("layout/activity_account_security_0")) {
          return com.prisania.tutorunion.R.layout.activity_account_security;
        }
        break;
      }
      case -133011554: {
        if(tag.equals("layout/activity_gym_recruitment_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_recruitment;
        }
        break;
      }
      case -389964520: {
        if(tag.equals("layout/fragment_deep_collection_0")) {
          return com.prisania.tutorunion.R.layout.fragment_deep_collection;
        }
        break;
      }
      case 1633986192: {
        if(tag.equals("layout/fragment_article_my_creation_0")) {
          return com.prisania.tutorunion.R.layout.fragment_article_my_creation;
        }
        break;
      }
      case -1307909670: {
        if(tag.equals("layout/activity_training_institution_auth_0")) {
          return com.prisania.tutorunion.R.layout.activity_training_institution_auth;
        }
        break;
      }
      case 1308157219: {
        if(tag.equals("layout/fragment_question_draft_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_draft;
        }
        break;
      }
      case 1675407614: {
        if(tag.equals("layout/fragment_question_recommend_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_recommend;
        }
        break;
      }
      case -404260200: {
        if(tag.equals("layout/activity_my_creation_0")) {
          return com.prisania.tutorunion.R.layout.activity_my_creation;
        }
        break;
      }
      case -98359976: {
        if(tag.equals("layout/activity_public_praise_0")) {
          return com.prisania.tutorunion.R.layout.activity_public_praise;
        }
        break;
      }
      case -1106238341: {
        if(tag.equals("layout/activity_be_invited_0")) {
          return com.prisania.tutorunion.R.layout.activity_be_invited;
        }
        break;
      }
      case 753856069: {
        if(tag.equals("layout/activity_article_preview_0")) {
          return com.prisania.tutorunion.R.layout.activity_article_preview;
        }
        break;
      }
      // layout/activity_rich_text_0 is matched separately from the introduce and reply tags, which
      // share its start but hash to different cases and fail equals against this string.
      case 2114496246: {
        if(tag.equals("layout/activity_rich_text_0")) {
          return com.prisania.tutorunion.R.layout.activity_rich_text;
        }
        break;
      }
      case 1523858064: {
        if(tag.equals("layout/activity_hot_recommend_0")) {
          return com.prisania.tutorunion.R.layout.activity_hot_recommend;
        }
        break;
      }
      case -1830450380: {
        if(tag.equals("layout/activity_vip_use_list_0")) {
          return com.prisania.tutorunion.R.layout.activity_vip_use_list;
        }
        break;
      }
      case -513518791: {
        if(tag.equals("layout/activity_my_fans_0")) {
          return com.prisania.tutorunion.R.layout.activity_my_fans;
        }
        break;
      }
      case -2019818529: {
        if(tag.equals("layout/fragment_focus_0")) {
          return com.prisania.tutorunion.R.layout.fragment_focus;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return com.prisania.tutorunion.R.layout.activity_register;
        }
        break;
      }
      case -1129733285: {
        if(tag.equals("layout/activity_change_phone_0")) {
          return com.prisania.tutorunion.R.layout.activity_change_phone;
        }
        break;
      }
      case -1909765348: {
        if(tag.equals("layout/fragment_deep_invited_list_0")) {
          return com.prisania.tutorunion.R.layout.fragment_deep_invited_list;
        }
        break;
      }
      case 382333375: {
        if(tag.equals("layout/fragment_search_gym_0")) {
          return com.prisania.tutorunion.R.layout.fragment_search_gym;
        }
        break;
      }
      case 1444432354: {
        if(tag.equals("layout/fragment_article_collection_0")) {
          return com.prisania.tutorunion.R.layout.fragment_article_collection;
        }
        break;
      }
      case -1177625881: {
        if(tag.equals("layout/activity_training_institution_star_teacher_0")) {
          return com.prisania.tutorunion.R.layout.activity_training_institution_star_teacher;
        }
        break;
      }
      case 614515033: {
        if(tag.equals("layout/fragment_index_0")) {
          return com.prisania.tutorunion.R.layout.fragment_index;
        }
        break;
      }
      // This case value is negative like many others; hashCode can be any int, and a negative
      // label is as valid in a switch as a positive one.
      case -5556448: {
        if(tag.equals("layout/activity_show_scan_code_merchant_0")) {
          return com.prisania.tutorunion.R.layout.activity_show_scan_code_merchant;
        }
        break;
      }
      case -1764706443: {
        if(tag.equals("layout/fragment_hot_search_0")) {
          return com.prisania.tutorunion.R.layout.fragment_hot_search;
        }
        break;
      }
      case 1230930463: {
        if(tag.equals("layout/fragment_article_draft_0")) {
          return com.prisania.tutorunion.R.layout.fragment_article_draft;
        }
        break;
      }
      case -1117872408: {
        if(tag.equals("layout/activity_ask_question_0")) {
          return com.prisania.tutorunion.R.layout.activity_ask_question;
        }
        break;
      }
      case 1444570136: {
        if(tag.equals("layout/activity_single_edit_text_extra_0")) {
          return com.prisania.tutorunion.R.layout.activity_single_edit_text_extra;
        }
        break;
      }
      case -1901742394: {
        if(tag.equals("layout/activity_open_vipprivileges_0")) {
          return com.prisania.tutorunion.R.layout.activity_open_vipprivileges;
        }
        break;
      }
      case 781114850: {
        if(tag.equals("layout/fragment_question_invited_list_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_invited_list;
        }
        break;
      }
      case 2115479776: {
        if(tag.equals("layout/activity_agent_web_0")) {
          return com.prisania.tutorunion.R.layout.activity_agent_web;
        }
        break;
      }
      // The step_two tag sits far from the step_one tag in this table; position does not matter
      // since the lookup goes by hash and then by exact string.
      case -1670867757: {
        if(tag.equals("layout/activity_reset_password_step_two_0")) {
          return com.prisania.tutorunion.R.layout.activity_reset_password_step_two;
        }
        break;
      }
      case -1897498104: {
        if(tag.equals("layout/fragment_vip_user_0")) {
          return com.prisania.tutorunion.R.layout.fragment_vip_user;
        }
        break;
      }
      case 1422572825: {
        if(tag.equals("layout/fragment_search_course_0")) {
          return com.prisania.tutorunion.R.layout.fragment_search_course;
        }
        break;
      }
      case 1025798553: {
        if(tag.equals("layout/activity_agent_web_protocol_0")) {
          return com.prisania.tutorunion.R.layout.activity_agent_web_protocol;
        }
        break;
      }
      case 1887760210: {
        if(tag.equals("layout/activity_course_auth_0")) {
          return com.prisania.tutorunion.R.layout.activity_course_auth;
        }
        break;
      }
      case 1030204665: {
        if(tag.equals("layout/activity_course_add_0")) {
          return com.prisania.tutorunion.R.layout.activity_course_add;
        }
        break;
      }
      case 282371411: {
        if(tag.equals("layout/fragment_question_reply_collection_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_reply_collection;
        }
        break;
      }
      case 1921006216: {
        if(tag.equals("layout/fragment_question_reply_list_with_portrait_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question_reply_list_with_portrait;
        }
        break;
      }
      case -348151129: {
        if(tag.equals("layout/activity_gym_additional_0")) {
          return com.prisania.tutorunion.R.layout.activity_gym_additional;
        }
        break;
      }
      case 1707009281: {
        if(tag.equals("layout/fragment_question_0")) {
          return com.prisania.tutorunion.R.layout.fragment_question;
        }
        break;
      }
      // A layout must appear in both methods for a tag to reach a binding: here to turn the tag
      // into an id, and in getDataBinder to turn that id into a binding. A layout missing here
      // still binds by id, but its tag returns 0.
      case 2125639552: {
        if(tag.equals("layout/activity_perfect_information_0")) {
          return com.prisania.tutorunion.R.layout.activity_perfect_information;
        }
        break;
      }
    }
    // Reached when no case matched or a matching case's equals check failed. Android treats 0 as
    // no resource, so no R.layout constant equals it, and getDataBinder given 0 returns null.
    return 0;
  }

  /**
   * Maps a small integer id to its property name by indexing the static array below. Ids outside
   * the array, negative or too large, give null instead of throwing
   * ArrayIndexOutOfBoundsException, so a caller can pass an unchecked id and test the result for
   * null.
   */
  String convertBrIdToString(int id) {
    // With the two keys below the accepted ids are 0 and 1: id 0 returns _all, id 1 returns
    // viewModel, and id -1 or 2 fail this check and return null. The bound is read from the array
    // on each call, so it stays right if entries are added.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // The guard above limits id to 0 through length minus one, so this index cannot go out of
    // range.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Private static nested holder, reachable only from inside DataBinderMapper; the JVM initialises
   * it when sKeys is first read, which is the first convertBrIdToString call, and builds the array
   * once.
   */
  private static class InnerBrLookup {
    /**
     * Position in this array is the id: index 0 holds _all and index 1 holds viewModel, so
     * inserting or reordering entries changes which name each existing id returns.
     */
    static String[] sKeys = new String[] {
      "_all"
      ,"viewModel"};
  }
}
