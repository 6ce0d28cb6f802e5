/*
 * Declares for Retrofit the client side of the app's HTTP API. Each method names one POST path,
 * relative to the Retrofit base URL, and returns an RxJava Observable that yields the reply parsed
 * into BaseResponse with a payload type chosen per method. Most calls send form-encoded fields
 * that open with a nonce_str and sign pair; one sends a raw RequestBody and five send multipart
 * part maps built by the caller. Several paths are declared more than once with different payload
 * types, because the converter parses each reply into the declared type. The interface holds no
 * state.
 */
package com.prisania.tutorunion.network;

import com.prisania.lib_core.base.BaseEntity;
import com.prisania.lib_core.http.BaseResponse;
import com.prisania.tutorunion.entity.ConsultEntity;
import com.prisania.tutorunion.entity.CourseAuthEntity;
import com.prisania.tutorunion.entity.FansEntity;
import com.prisania.tutorunion.entity.HotRecommendEntity;
import com.prisania.tutorunion.entity.NoticeEntity;
import com.prisania.tutorunion.entity.SchoolStarTeacherEntity;
import com.prisania.tutorunion.entity.UserEntity;
import com.prisania.tutorunion.entity.bean.ArticleBean;
import com.prisania.tutorunion.entity.bean.CourseBean;
import com.prisania.tutorunion.entity.bean.CourseStarTeacherBean;
import com.prisania.tutorunion.entity.bean.DeepCollectionBean;
import com.prisania.tutorunion.entity.bean.DeepInviteBean;
import com.prisania.tutorunion.entity.bean.GymRecruitmentBean;
import com.prisania.tutorunion.entity.bean.GymStarTeacherBean;
import com.prisania.tutorunion.entity.bean.HotSearchBean;
import com.prisania.tutorunion.entity.bean.MessageCountBean;
import com.prisania.tutorunion.entity.bean.MineInfoBean;
import com.prisania.tutorunion.entity.bean.PublicPraiseBean;
import com.prisania.tutorunion.entity.bean.QuestionBean;
import com.prisania.tutorunion.entity.bean.QuestionInviteBean;
import com.prisania.tutorunion.entity.bean.QuestionReplyBean;
import com.prisania.tutorunion.entity.bean.QuestionTypeBean;
import com.prisania.tutorunion.entity.bean.ScanCodeBean;
import com.prisania.tutorunion.entity.bean.VipInfoBean;
import com.prisania.tutorunion.entity.bean.VipUseBean;
import com.prisania.tutorunion.entity.model.ArticleModel;
import com.prisania.tutorunion.entity.model.CourseModel;
import com.prisania.tutorunion.entity.model.FocusModel;
import com.prisania.tutorunion.entity.model.GymModel;
import com.prisania.tutorunion.entity.model.GymRecruitmentModel;
import com.prisania.tutorunion.entity.model.HomeModel;
import com.prisania.tutorunion.entity.model.PersonalHomepageModel;
import com.prisania.tutorunion.entity.model.QuestionModel;
import com.prisania.tutorunion.entity.model.SearchArticleModel;
import com.prisania.tutorunion.entity.model.SearchCourseModel;
import com.prisania.tutorunion.entity.model.SearchGymModel;
import com.prisania.tutorunion.entity.model.SearchModel;
import com.prisania.tutorunion.entity.model.SearchQuestionModel;
import com.prisania.tutorunion.entity.model.SearchSchoolModel;
import com.prisania.tutorunion.entity.model.SearchUserModel;
import com.prisania.tutorunion.entity.model.TrainingInstitutionModel;
import com.prisania.tutorunion.entity.model.VIPModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * 服务端接口  Api
 */
public interface HttpRequestApi {

    /**
     * 获取  APP签名
     *
     * @param json
     */
    @POST("AppM/getSignParam")
    Observable<BaseResponse<BaseEntity>> getAPPSign(
            @Body RequestBody json);

    /**
     * Form overload of getAPPSign on the same path. It sends one field named param and no
     * nonce_str or sign, and types the payload as String instead of BaseEntity. Java picks between
     * the two overloads by the argument type, RequestBody versus String.
     */
    @FormUrlEncoded
    @POST("AppM/getSignParam")
    Observable<BaseResponse<String>> getAPPSign(
            @Field("param") String param);

    /**
     * 上传图片
     */
    @Multipart
    @POST("AppM/uploadImage")
    Observable<BaseResponse<String>> uploadPic(@PartMap Map<String, RequestBody> requestBodyMap);


    /**
     * Fields go into the body in parameter order, so checkVersion("n1", "s1", "2.0") produces
     * nonce_str=n1&sign=s1&version=2.0. Retrofit leaves a null String field out of the body
     * instead of sending it empty, and the same holds for every String field in this interface.
     */
    @FormUrlEncoded
    @POST("AppA/checkVersion")
    Observable<BaseResponse<String>> checkVersion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("version") String version);

    /**
     * Sends password and confirmPassword as separate keys along with the SMS code and mobile.
     * Nothing here compares the two password values.
     */
    @FormUrlEncoded
    @POST("AppA/forgetPassword")
    Observable<BaseResponse<String>> forgetPassword(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("code") String code,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("confirmPassword") String confirmPassword);

    @FormUrlEncoded
    @POST("AppA/userLogin")
    Observable<BaseResponse<UserEntity>> userLogin(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("password") String code);

    /**
     * The last parameter is named confirmPassword, but its value goes out under the key password,
     * and no confirmPassword key is sent. Like userLogin, the reply is a UserEntity.
     */
    @FormUrlEncoded
    @POST("AppA/userRegister")
    Observable<BaseResponse<UserEntity>> userRegister(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("code") String code,
            @Field("password") String confirmPassword);

    /**
     * Asks for an SMS to mobile. The type string is forwarded unchanged, and the payload is only a
     * String.
     */
    @FormUrlEncoded
    @POST("AppD/sendMSG")
    Observable<BaseResponse<String>> sendSms(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("type") String type);

    /**
     * Paged fetch. page and rows are primitive ints, so they are always in the body; page=1 and
     * rows=20, for example, append page=1&rows=20. The payload is a FocusModel object, not a list.
     */
    @FormUrlEncoded
    @POST("AppD/getConcernList")
    Observable<BaseResponse<FocusModel>> getConcernList(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("page") int page,
            @Field("rows") int rows);


    /**
     * Same paging fields as getConcernList, but the payload is parsed directly as a List of
     * ConsultEntity.
     */
    @FormUrlEncoded
    @POST("AppD/getConsultList")
    Observable<BaseResponse<List<ConsultEntity>>> getConsultList(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Paged list of HotRecommendEntity for userID, with the same field shape as getConsultList.
     */
    @FormUrlEncoded
    @POST("AppD/getRecommendList")
    Observable<BaseResponse<List<HotRecommendEntity>>> getRecommendList(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Removes the single item named by targetID for userID. The reply carries only a String.
     */
    @FormUrlEncoded
    @POST("AppD/deleteConsult")
    Observable<BaseResponse<String>> deleteConsult(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("targetID") String targetID);

    /**
     * Paged announcements. Unlike the calls around it, this one sends no user id.
     */
    @FormUrlEncoded
    @POST("AppD/getAnnouncement")
    Observable<BaseResponse<List<NoticeEntity>>> getAnnouncement(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Sends only the user id with no target, whereas deleteConsult names one targetID.
     */
    @FormUrlEncoded
    @POST("AppD/clearConsult")
    Observable<BaseResponse<String>> clearConsult(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID
    );

    /**
     * getFavState, favDeep and cancelFavDeep take the same fields (userID, type, tid after
     * nonce_str and sign) and differ only in path. One argument set can therefore query, add or
     * remove the same item.
     */
    @FormUrlEncoded
    @POST("AppD/getFavState")
    Observable<BaseResponse<String>> getFavState(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("tid") String tid);

    /**
     * Adds the item identified by the type and tid pair. See getFavState for the shared field set.
     */
    @FormUrlEncoded
    @POST("AppD/favDeep")
    Observable<BaseResponse<String>> favDeep(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("tid") String tid);

    /**
     * Reverse of favDeep on the same type and tid pair. The reply is a plain String.
     */
    @FormUrlEncoded
    @POST("AppD/cancelFavDeep")
    Observable<BaseResponse<String>> cancelFavDeep(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("tid") String tid);


    /**
     * Takes only the user id and returns the state as a raw String, which the caller must
     * interpret.
     */
    @FormUrlEncoded
    @POST("AppD/getDeepState")
    Observable<BaseResponse<String>> getDeepState(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID
    );

    /**
     * Combines an item selector (type and tid) with paging in one request and returns a VIPModel.
     */
    @FormUrlEncoded
    @POST("AppD/getDiscountInfo")
    Observable<BaseResponse<VIPModel>> getDiscountInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("tid") String tid,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * First of three declarations of AppD/getFavWithType. All three send identical fields, and the
     * declared element type (ArticleBean here) controls how the converter parses the reply. The
     * type value passed must therefore be the one whose reply fits ArticleBean.
     */
    @FormUrlEncoded
    @POST("AppD/getFavWithType")
    Observable<BaseResponse<List<ArticleBean>>> getFavWithTypeArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Same request as getFavWithTypeArticle, parsed as a List of DeepCollectionBean instead. The
     * type argument has to match that shape.
     */
    @FormUrlEncoded
    @POST("AppD/getFavWithType")
    Observable<BaseResponse<List<DeepCollectionBean>>> getFavWithTypeDeep(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Third getFavWithType variant, parsed as a List of QuestionBean, the element type that
     * getMyCreationQuestion also uses.
     */
    @FormUrlEncoded
    @POST("AppD/getFavWithType")
    Observable<BaseResponse<List<QuestionBean>>> getFavWithTypeQuestionReply(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * AppD/getInvite is declared twice with identical fields. This variant parses the list as
     * QuestionInviteBean, so the type argument must select replies of that shape.
     */
    @FormUrlEncoded
    @POST("AppD/getInvite")
    Observable<BaseResponse<List<QuestionInviteBean>>> getInviteQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Second getInvite variant. It has the same fields as getInviteQuestion but parses elements as
     * DeepInviteBean.
     */
    @FormUrlEncoded
    @POST("AppD/getInvite")
    Observable<BaseResponse<List<DeepInviteBean>>> getInviteDeep(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Fetches a single MessageCountBean for the user, with no paging.
     */
    @FormUrlEncoded
    @POST("AppD/getMessageCountDetail")
    Observable<BaseResponse<MessageCountBean>> getMessageCountDetail(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID
    );

    /**
     * agreeInvite, refuseInvite and deleteInviteRecord each act on one invite record named by
     * uirid, and none of them sends a user id.
     */
    @FormUrlEncoded
    @POST("AppD/agreeInvite")
    Observable<BaseResponse<String>> agreeInvite(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("uirid") String uirid
    );


    /**
     * Same single uirid field as agreeInvite, posted to the refuse path.
     */
    @FormUrlEncoded
    @POST("AppD/refuseInvite")
    Observable<BaseResponse<String>> refuseInvite(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("uirid") String uirid
    );

    /**
     * Deletes the invite record named by uirid, with the same fields as agreeInvite.
     */
    @FormUrlEncoded
    @POST("AppD/deleteInviteRecord")
    Observable<BaseResponse<String>> deleteInviteRecord(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("uirid") String uirid
    );

    /**
     * The widest list query in the AppD group. getType, tag, inviteMe and order are free-form
     * strings passed unchanged, and a caller can drop any of them by passing null. The
     * QuestionModel payload wraps the page.
     */
    @FormUrlEncoded
    @POST("AppD/getQuestionList")
    Observable<BaseResponse<QuestionModel>> getQuestionList(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("getType") String getType,
            @Field("tag") String tag,
            @Field("inviteMe") String inviteMe,
            @Field("order") String order,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * userID and getID are separate keys, the first for the caller and the second for the profile
     * requested. Both are sent whenever they are non-null.
     */
    @FormUrlEncoded
    @POST("AppD/getPersonalInfo")
    Observable<BaseResponse<PersonalHomepageModel>> getPersonalInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("getID") String getID
    );


    /**
     * image is a plain String field, not a multipart part, so no file bytes travel with this
     * request.
     */
    @FormUrlEncoded
    @POST("AppD/uploadOpinion")
    Observable<BaseResponse<String>> uploadOpinion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("content") String content,
            @Field("image") String image
    );

    /**
     * Apart from the getAPPSign form overload, this is the only form call without nonce_str and
     * sign. It posts userID alone and returns a List of QuestionTypeBean.
     */
    @FormUrlEncoded
    @POST("AppD/getQuestionType")
    Observable<BaseResponse<List<QuestionTypeBean>>> getQuestionType(
            @Field("userID") String userID);

    /**
     * typeID, title and content describe the question, and qid is sent beside them. When qid is
     * null, Retrofit omits the key entirely.
     */
    @FormUrlEncoded
    @POST("AppD/uploadQuestion")
    Observable<BaseResponse<String>> submitAskQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("typeID") String typeID,
            @Field("title") String title,
            @Field("content") String content,
            @Field("qid") String qid);

    /**
     * Answers the question named by questionID, with content sent as plain form text.
     */
    @FormUrlEncoded
    @POST("AppD/uploadAnswer")
    Observable<BaseResponse<String>> uploadAnswer(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("questionID") String questionID,
            @Field("content") String content
    );

    /**
     * Returns one MineInfoBean for the user, with no paging.
     */
    @FormUrlEncoded
    @POST("AppD/getMineInfo")
    Observable<BaseResponse<MineInfoBean>> getMineInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String userID);

    /**
     * Sends getID only, with no caller id, and reuses QuestionModel, the same payload type as
     * getQuestionList.
     */
    @FormUrlEncoded
    @POST("AppD/getPersonalAnswer")
    Observable<BaseResponse<QuestionModel>> getPersonalAnswer(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("getID") String getID,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Paged articles of getID, parsed into HomeModel, the same payload type that getHomeInfoLIst
     * returns.
     */
    @FormUrlEncoded
    @POST("AppD/getPersonalArticle")
    Observable<BaseResponse<HomeModel>> getPersonalArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("getID") String getID,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Sends only searchString and paging, with no category, and returns the combined SearchModel.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithoutType")
    Observable<BaseResponse<SearchModel>> searchWithoutType(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * AppD/searchWithType is declared seven times with identical fields. This generic form parses
     * into SearchModel, and the variants below parse into per-category models, so the searchType
     * passed must match the model of the variant called.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchModel>> searchWithType(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Variant parsed into SearchUserModel. searchType must name the category whose reply fits it.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchUserModel>> searchWithTypeUser(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Variant parsed into SearchArticleModel, with fields identical to searchWithType.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchArticleModel>> searchWithTypeArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Variant parsed into SearchQuestionModel, with the same request body as the other
     * searchWithType variants.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchQuestionModel>> searchWithTypeQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Variant parsed into SearchGymModel. Only the declared return type differs from its siblings.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchGymModel>> searchWithTypeGym(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Variant parsed into SearchCourseModel. searchType has to select matching results.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchCourseModel>> searchWithTypeCourse(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Last searchWithType variant, parsed into SearchSchoolModel.
     */
    @FormUrlEncoded
    @POST("AppD/searchWithType")
    Observable<BaseResponse<SearchSchoolModel>> searchWithTypeSchool(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("searchString") String searchString,
            @Field("searchType") String searchType,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Paged hot-search entries. No user id or query string is sent.
     */
    @FormUrlEncoded
    @POST("AppD/getHotSearch")
    Observable<BaseResponse<List<HotSearchBean>>> getHotSearch(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Returns the user's VipInfoBean. becomeVip, posted with the same user id, returns only a
     * String.
     */
    @FormUrlEncoded
    @POST("AppD/getMyVipInfo")
    Observable<BaseResponse<VipInfoBean>> getMyVipInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID);

    /**
     * Sends the user id alone. The String reply carries no VIP details; getMyVipInfo is the call
     * here that returns a VipInfoBean.
     */
    @FormUrlEncoded
    @POST("AppD/becomeVip")
    Observable<BaseResponse<String>> becomeVip(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID);

    /**
     * Sends userID with clientID, tid and type. useDiscount and codeDiscount both return a
     * ScanCodeBean: this one identifies the item by these fields, and codeDiscount by a single
     * code.
     */
    @FormUrlEncoded
    @POST("AppD/useDiscount")
    Observable<BaseResponse<ScanCodeBean>> useDiscount(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("clientID") String clientID,
            @Field("tid") String tid,
            @Field("type") String type);

    /**
     * Paged VipUseBean history for userID.
     */
    @FormUrlEncoded
    @POST("AppD/getVipUse")
    Observable<BaseResponse<List<VipUseBean>>> getVipUse(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Returns the same ScanCodeBean as useDiscount, but identified only by code.
     */
    @FormUrlEncoded
    @POST("AppD/codeDiscount")
    Observable<BaseResponse<ScanCodeBean>> codeDiscount(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("code") String code);

    /**
     * Names the image by the img string and sends no user id.
     */
    @FormUrlEncoded
    @POST("AppD/deleteUserImg")
    Observable<BaseResponse<String>> deleteUserImg(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("img") String img);

    /**
     * The user id goes out under the key id, from the Java parameter uid. type and content are
     * forwarded as given.
     */
    @FormUrlEncoded
    @POST("AppA/changeExtraInfo")
    Observable<BaseResponse<String>> changeExtraInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("id") String uid,
            @Field("type") String type, @Field("content") String content);

    /**
     * The current password goes out as password and the new one as newPsw, with userID sent last.
     */
    @FormUrlEncoded
    @POST("AppD/changePassword")
    Observable<BaseResponse<String>> changePassword(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("password") String password,
            @Field("newPsw") String newPsw,
            @Field("userID") String userID);

    /**
     * Sends mobile, password and SMS code together in one request, with userID last.
     */
    @FormUrlEncoded
    @POST("AppD/changePhone")
    Observable<BaseResponse<String>> changePhone(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("mobile") String mobile,
            @Field("password") String password,
            @Field("code") String code,
            @Field("userID") String userID);

    /**
     * Forwards userID and a type string. The reply is a String.
     */
    @FormUrlEncoded
    @POST("AppD/changeVisitTime")
    Observable<BaseResponse<String>> changeVisitTime(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("type") String type);

    /**
     * AppA path keyed by u_id, unlike the AppD calls that use userID. type and content are
     * forwarded unchanged.
     */
    @FormUrlEncoded
    @POST("AppA/changeUserInfo")
    Observable<BaseResponse<String>> changeUserInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id, @Field("type") String type,
            @Field("content") String content);

    /**
     * Reads a UserEntity by u_id, the same payload type that userLogin and userRegister return.
     */
    @FormUrlEncoded
    @POST("AppA/getUserInfo")
    Observable<BaseResponse<UserEntity>> getUserInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id);

    /**
     * Multipart upload in which each map key becomes a part name and each RequestBody its content.
     * Retrofit throws for a null map, a null key or a null value. No nonce_str or sign is added
     * unless the caller puts them in the map.
     */
    @Multipart
    @POST("AppA/uploadPortrait")
    Observable<BaseResponse<String>> uploadPortrait(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * Same part-map contract as uploadPortrait, posted to the album path.
     */
    @Multipart
    @POST("AppA/uploadAlbum")
    Observable<BaseResponse<String>> uploadAlbum(@PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * getMyFocus and getMyFans send the same fields and both parse a List of FansEntity; they
     * differ only in path.
     */
    @FormUrlEncoded
    @POST("AppA/getMyFocus")
    Observable<BaseResponse<List<FansEntity>>> getMyFocus(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Mirror of getMyFocus on the fans path.
     */
    @FormUrlEncoded
    @POST("AppA/getMyFans")
    Observable<BaseResponse<List<FansEntity>>> getMyFans(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * AppD path on which the Java parameter is u_id but the form key is userID, matching the other
     * AppD calls.
     */
    @FormUrlEncoded
    @POST("AppD/getMyComment")
    Observable<BaseResponse<List<PublicPraiseBean>>> getMyComment(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("userID") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * cancelFocus and toFocus send the same u_id and extra_id pair and differ only in path.
     */
    @FormUrlEncoded
    @POST("AppA/cancelFocus")
    Observable<BaseResponse<String>> cancelFocus(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("extra_id") String extra_id);

    /**
     * Counterpart of cancelFocus, with identical fields.
     */
    @FormUrlEncoded
    @POST("AppA/toFocus")
    Observable<BaseResponse<String>> toFocus(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("extra_id") String extra_id);

    /**
     * All five getMyCreation and getMyDraft calls take u_id plus paging. Questions parse as
     * QuestionBean, articles as ArticleBean and replies as QuestionReplyBean.
     */
    @FormUrlEncoded
    @POST("AppA/getMyCreationQuestion")
    Observable<BaseResponse<List<QuestionBean>>> getMyCreationQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Article counterpart, using the same ArticleBean element type as getFavWithTypeArticle.
     */
    @FormUrlEncoded
    @POST("AppA/getMyCreationArticle")
    Observable<BaseResponse<List<ArticleBean>>> getMyCreationArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Draft questions share the QuestionBean element type with published ones, so a single list
     * type can hold either.
     */
    @FormUrlEncoded
    @POST("AppA/getMyDraftQuestion")
    Observable<BaseResponse<List<QuestionBean>>> getMyDraftQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Draft articles, parsed as ArticleBean like getMyCreationArticle.
     */
    @FormUrlEncoded
    @POST("AppA/getMyDraftArticle")
    Observable<BaseResponse<List<ArticleBean>>> getMyDraftArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Replies, parsed as QuestionReplyBean, an element type used only here.
     */
    @FormUrlEncoded
    @POST("AppA/getMyCreationReply")
    Observable<BaseResponse<List<QuestionReplyBean>>> getMyCreationReply(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Paged CourseBean list for u_id.
     */
    @FormUrlEncoded
    @POST("AppA/getMyCourse")
    Observable<BaseResponse<List<CourseBean>>> getMyCourse(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * Fetches a single course by id, parsed as CourseModel.
     */
    @FormUrlEncoded
    @POST("AppA/getCourseInfo")
    Observable<BaseResponse<CourseModel>> getCourseInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("id") String id);

    /**
     * Shares CourseModel with getCourseInfo. province, type, defaultSort, beginDate and endDate
     * are strings passed unchanged, so their format is whatever the caller builds, and a null
     * filter is simply left out.
     */
    @FormUrlEncoded
    @POST("AppA/getCourse")
    Observable<BaseResponse<CourseModel>> getCourse(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign, @Field("u_id") String u_id,
            @Field("province") String province,
            @Field("type") String type,
            @Field("defaultSort") String defaultSort,
            @Field("beginDate") String beginDate,
            @Field("endDate") String endDate,
            @Field("page") int page, @Field("rows") int rows);

    /**
     * articleWithdraw and questionWithdraw send only an id, while answerWithdraw on the AppD path
     * sends qrid instead.
     */
    @FormUrlEncoded
    @POST("AppA/articleWithdraw")
    Observable<BaseResponse<String>> articleWithdraw(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("id") String id);

    /**
     * Question counterpart of articleWithdraw, with the same single id field.
     */
    @FormUrlEncoded
    @POST("AppA/questionWithdraw")
    Observable<BaseResponse<String>> questionWithdraw(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("id") String id);

    /**
     * AppD path keyed by qrid rather than id.
     */
    @FormUrlEncoded
    @POST("AppD/answerWithdraw")
    Observable<BaseResponse<String>> answerWithdraw(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("qrid") String qrid);

    /**
     * Filters by province and type with paging and returns a TrainingInstitutionModel.
     */
    @FormUrlEncoded
    @POST("AppA/getTrainingInstitution")
    Observable<BaseResponse<TrainingInstitutionModel>> getTrainingInstitution(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("province") String province,
            @Field("type") String type,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * getSchoolAdditional and getSchoolProvinceAndType send only u_id and return
     * TrainingInstitutionModel, the same type as getTrainingInstitution.
     */
    @FormUrlEncoded
    @POST("AppA/getSchoolAdditional")
    Observable<BaseResponse<TrainingInstitutionModel>> getSchoolAdditional(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id);

    /**
     * Same fields and payload type as getSchoolAdditional, on a different path.
     */
    @FormUrlEncoded
    @POST("AppA/getSchoolProvinceAndType")
    Observable<BaseResponse<TrainingInstitutionModel>> getSchoolProvinceAndType(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id);

    /**
     * Part-map upload like uploadPortrait: a null map, key or value throws before anything is
     * sent.
     */
    @Multipart
    @POST("AppA/uploadSchoolAdditionImages")
    Observable<BaseResponse<String>> uploadSchoolAdditionImages(
            @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * cardFace, cardBack and cardHand are plain strings, not file parts, so no image bytes go with
     * this request.
     */
    @FormUrlEncoded
    @POST("AppA/userIdentification")
    Observable<BaseResponse<String>> userIdentification(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("realName") String realName,
            @Field("cardFace") String cardFace,
            @Field("cardBack") String cardBack,
            @Field("cardHand") String cardHand);

    /**
     * Fifteen keys follow nonce_str and sign, all of them strings. logo and licence carry text,
     * not files. Any null value is dropped from the body.
     */
    @FormUrlEncoded
    @POST("AppA/submitSchoolAuthentication")
    Observable<BaseResponse<String>> submitSchoolAuthentication(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("logo") String logo,
            @Field("shortName") String shortName,
            @Field("landlineTelephone") String landlineTelephone,
            @Field("province") String province,
            @Field("address") String address,
            @Field("type") String type,
            @Field("tuition") String tuition,
            @Field("discount") String discount,
            @Field("licence") String licence,
            @Field("contactName") String contactName,
            @Field("contactPhone") String contactPhone,
            @Field("contactEmail") String contactEmail,
            @Field("contactRemark") String contactRemark,
            @Field("s_id") String s_id
    );

    /**
     * getGymProvinceAndType and getGymAdditional send only u_id and parse GymModel, the payload
     * that getGym also returns.
     */
    @FormUrlEncoded
    @POST("AppA/getGymProvinceAndType")
    Observable<BaseResponse<GymModel>> getGymProvinceAndType(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id);

    /**
     * Same field set and GymModel payload as getGymProvinceAndType.
     */
    @FormUrlEncoded
    @POST("AppA/getGymAdditional")
    Observable<BaseResponse<GymModel>> getGymAdditional(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id);

    /**
     * Part-map upload for gym images: Retrofit throws for a null map, key or value.
     */
    @Multipart
    @POST("AppA/uploadGymAdditionImages")
    Observable<BaseResponse<String>> uploadGymAdditionImages(
            @PartMap Map<String, RequestBody> requestBodyMap);

    /**
     * Sends u_id, g_id and operate_time. operate_time is a single string, so any schedule
     * structure is encoded by the caller.
     */
    @FormUrlEncoded
    @POST("AppA/uploadGymOperateTime")
    Observable<BaseResponse<String>> uploadGymOperateTime(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id, @Field("g_id") String g_id,
            @Field("operate_time") String operate_time);

    /**
     * Gym counterpart of submitSchoolAuthentication with the same key order, except that times and
     * nature take the places of tuition and discount and g_id replaces s_id.
     */
    @FormUrlEncoded
    @POST("AppA/submitGymAuthentication")
    Observable<BaseResponse<String>> submitGymAuthentication(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("logo") String logo,
            @Field("shortName") String shortName,
            @Field("landlineTelephone") String landlineTelephone,
            @Field("province") String province,
            @Field("address") String address,
            @Field("type") String type,
            @Field("times") String times,
            @Field("nature") String nature,
            @Field("licence") String licence,
            @Field("contactName") String contactName,
            @Field("contactPhone") String contactPhone,
            @Field("contactEmail") String contactEmail,
            @Field("contactRemark") String contactRemark,
            @Field("g_id") String g_id
    );

    /**
     * Every recruitment value is sent as a String, including numeric ones such as gri_salary and
     * gri_num. gri_g_id and gri_id are distinct keys, both of which are sent.
     */
    @FormUrlEncoded
    @POST("AppA/submitGymRecruitment")
    Observable<BaseResponse<String>> submitGymRecruitment(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("gri_g_id") String gri_g_id,
            @Field("gri_name") String gri_name,
            @Field("gri_description") String gri_description,
            @Field("gri_salary") String gri_salary,
            @Field("gri_welfare") String gri_welfare,
            @Field("gri_stay") String gri_stay,
            @Field("gri_swimming_pool") String gri_swimming_pool,
            @Field("gri_service") String gri_service,
            @Field("gri_surrounding") String gri_surrounding,
            @Field("gri_end_time") String gri_end_time,
            @Field("gri_mechanical_brand") String gri_mechanical_brand,
            @Field("gri_num") String gri_num,
            @Field("gri_incumbency") String gri_incumbency,
            @Field("gri_area") String gri_area,
            @Field("gri_id") String gri_id
    );

    /**
     * Sends an id with paging and returns a List of GymRecruitmentBean.
     */
    @FormUrlEncoded
    @POST("AppA/getGymRecruitment")
    Observable<BaseResponse<List<GymRecruitmentBean>>> getGymRecruitment(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("id") String id,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Sends teacherType alongside id and paging, and returns a List of SchoolStarTeacherEntity.
     */
    @FormUrlEncoded
    @POST("AppA/getMyStarTeacher")
    Observable<BaseResponse<List<SchoolStarTeacherEntity>>> getMyStarTeacher(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("id") String id,
            @Field("teacherType") String teacherType,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * Returns a GymRecruitmentModel for one id, with no paging.
     */
    @FormUrlEncoded
    @POST("AppA/getGymPositionAndSalary")
    Observable<BaseResponse<GymRecruitmentModel>> getGymPositionAndSalary(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("id") String id
    );

    /**
     * Deletes the recruitment named by extra_id, with u_id beside it.
     */
    @FormUrlEncoded
    @POST("AppA/deleteRecruitment")
    Observable<BaseResponse<String>> deleteRecruitment(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("extra_id") String extra_id
    );

    /**
     * Six string filters come before paging. A caller can leave out any filter by passing null,
     * because Retrofit then omits that key.
     */
    @FormUrlEncoded
    @POST("AppA/getGym")
    Observable<BaseResponse<GymModel>> getGym(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,//用户ID
            @Field("province") String province,//省份
            @Field("type") String type,//类型
            @Field("businessNature") String businessNature,
            @Field("operateTime") String operateTime,
            @Field("position") String position,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * courseBeginDate and courseEndDate carry the same inline note, so only the form key
     * distinguishes them. Every course value, including tuition and discount, is a string, and id
     * closes the body.
     */
    @FormUrlEncoded
    @POST("AppA/submitCourseInfo")
    Observable<BaseResponse<String>> submitCourseInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("courseName") String courseName,//课程名称
            @Field("courseType") String courseType,//课程类型
            @Field("courseBeginDate") String courseBeginDate,//课程日期
            @Field("courseEndDate") String courseEndDate,//课程日期
            @Field("courseCity") String courseCity,//课程城市
            @Field("courseAddress") String courseAddress,//课程地址
            @Field("courseTuition") String courseTuition,//课程学费
            @Field("courseDiscount") String courseDiscount,//课程优惠
            @Field("courseDesc") String courseDesc,//课程简述
            @Field("courseImages") String courseImages,//课程封面
            @Field("courseTeacher") String courseTeacher,//授课教练
            @Field("id") String id
    );


    /**
     * Here teacherType follows page and rows, so positional calls must use this order rather than
     * the one in getMyStarTeacher.
     */
    @FormUrlEncoded
    @POST("AppA/getMyStarTeacherFocus")
    Observable<BaseResponse<List<FansEntity>>> getMyStarTeacherFocus(@Field("nonce_str") String nonce_str,
                                                                     @Field("sign") String sign,
                                                                     @Field("u_id") String u_id,
                                                                     @Field("page") int page,
                                                                     @Field("rows") int rows,
                                                                     @Field("teacherType") String teacherType);

    /**
     * Posts the star-teacher id and the school extra_id together with teacherType.
     */
    @FormUrlEncoded
    @POST("AppA/inviteSchoolStarTeacher")
    Observable<BaseResponse<String>> inviteSchoolStarTeacher(@Field("nonce_str") String nonce_str,
                                                             @Field("sign") String sign,
                                                             @Field("u_id") String u_id,
                                                             @Field("id") String id,//明星教练id
                                                             @Field("extra_id") String extra_id,//学校id
                                                             @Field("teacherType") String teacherType
    );

    /**
     * Sends teacherType as well, unlike deleteCourseStarTeacher and deleteGymStarTeacher, which
     * send only u_id and id.
     */
    @FormUrlEncoded
    @POST("AppA/deleteSchoolStarTeacher")
    Observable<BaseResponse<String>> deleteSchoolStarTeacher(@Field("nonce_str") String nonce_str,
                                                             @Field("sign") String sign,
                                                             @Field("u_id") String u_id,
                                                             @Field("id") String id,
                                                             @Field("teacherType") String teacherType
    );

    /**
     * uv_extra_id is a key that only this method sends, and it goes before paging.
     */
    @FormUrlEncoded
    @POST("AppA/getCourseStarTeacherFocus")
    Observable<BaseResponse<List<FansEntity>>> getCourseStarTeacherFocus(@Field("nonce_str") String nonce_str,
                                                                         @Field("sign") String sign,
                                                                         @Field("u_id") String u_id,
                                                                         @Field("uv_extra_id") String uv_extra_id,
                                                                         @Field("page") int page,
                                                                         @Field("rows") int rows);

    /**
     * Carries two ids, the teacher and the course per the inline notes, and no teacherType, unlike
     * the school invite.
     */
    @FormUrlEncoded
    @POST("AppA/inviteCourseStarTeacher")
    Observable<BaseResponse<String>> inviteCourseStarTeacher(@Field("nonce_str") String nonce_str,
                                                             @Field("sign") String sign,
                                                             @Field("u_id") String u_id,
                                                             @Field("id") String id,//明星教练id
                                                             @Field("extra_id") String extra_id//课程id
                                                             );
    /**
     * Sends only u_id and id.
     */
    @FormUrlEncoded
    @POST("AppA/deleteCourseStarTeacher")
    Observable<BaseResponse<String>> deleteCourseStarTeacher(@Field("nonce_str") String nonce_str,
                                                             @Field("sign") String sign,
                                                             @Field("u_id") String u_id,
                                                             @Field("id") String id);

    /**
     * Returns a paged List of CourseStarTeacherBean for the given id.
     */
    @FormUrlEncoded
    @POST("AppA/getCourseStarTeacher")
    Observable<BaseResponse<List<CourseStarTeacherBean>>> getCourseStarTeacher(@Field("nonce_str") String nonce_str,
                                                                               @Field("sign") String sign,
                                                                               @Field("u_id") String u_id,
                                                                               @Field("id") String id,
                                                                               @Field("page") int page,
                                                                               @Field("rows") int rows);

    /**
     * confirmCancelCourse, confirmCancelGym and confirmCancelSchool each send only u_id after
     * nonce_str and sign.
     */
    @FormUrlEncoded
    @POST("AppA/confirmCancelCourse")
    Observable<BaseResponse<String>> confirmCancelCourse(@Field("nonce_str") String nonce_str,
                                                         @Field("sign") String sign,
                                                         @Field("u_id") String u_id);

    /**
     * Reads the CourseAuthEntity for u_id.
     */
    @FormUrlEncoded
    @POST("AppA/getCourseAuthentication")
    Observable<BaseResponse<CourseAuthEntity>> getCourseAuthentication(@Field("nonce_str") String nonce_str,
                                                                       @Field("sign") String sign,
                                                                       @Field("u_id") String u_id);

    /**
     * Reuses the identity keys of userIdentification (cardFace, cardBack, cardHand) together with
     * contact fields, with id last.
     */
    @FormUrlEncoded
    @POST("AppA/submitCourseAuthentication")
    Observable<BaseResponse<String>> submitCourseAuthentication(@Field("nonce_str") String nonce_str,
                                                                @Field("sign") String sign,
                                                                @Field("u_id") String u_id,
                                                                @Field("contactName") String contactName,
                                                                @Field("contactPhone") String contactPhone,
                                                                @Field("contactEmail") String contactEmail,
                                                                @Field("cardFace") String cardFace,
                                                                @Field("cardBack") String cardBack,
                                                                @Field("cardHand") String cardHand,
                                                                @Field("contactRemark") String contactRemark,
                                                                @Field("id") String id);
    /**
     * Gym delete with u_id and id, the same shape as deleteCourseStarTeacher.
     */
    @FormUrlEncoded
    @POST("AppA/deleteGymStarTeacher")
    Observable<BaseResponse<String>> deleteGymStarTeacher(@Field("nonce_str") String nonce_str,
                                                             @Field("sign") String sign,
                                                             @Field("u_id") String u_id,
                                                             @Field("id") String id);

    /**
     * Gym invite with the same two-id shape as inviteCourseStarTeacher, where extra_id names the
     * gym.
     */
    @FormUrlEncoded
    @POST("AppA/inviteGymStarTeacher")
    Observable<BaseResponse<String>> inviteGymStarTeacher(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("id") String id,//明星教练id
            @Field("extra_id") String extra_id//馆id
    );

    /**
     * Sends no teacherType or extra id, only u_id plus paging.
     */
    @FormUrlEncoded
    @POST("AppA/getGymStarTeacherFocus")
    Observable<BaseResponse<List<FansEntity>>> getGymStarTeacherFocus(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("page") int page,
            @Field("rows") int rows);

    /**
     * Returns a paged List of GymStarTeacherBean for the given id.
     */
    @FormUrlEncoded
    @POST("AppA/getGymStarTeacher")
    Observable<BaseResponse<List<GymStarTeacherBean>>> getGymStarTeacher(@Field("nonce_str") String nonce_str,
                                                                         @Field("sign") String sign,
                                                                         @Field("u_id") String u_id,
                                                                         @Field("id") String id,
                                                                         @Field("page") int page,
                                                                         @Field("rows") int rows);

    /**
     * Sends u_id only, like confirmCancelCourse.
     */
    @FormUrlEncoded
    @POST("AppA/confirmCancelGym")
    Observable<BaseResponse<String>> confirmCancelGym(@Field("nonce_str") String nonce_str,
                                                      @Field("sign") String sign,
                                                      @Field("u_id") String u_id);

    /**
     * a_id comes before u_id here, the reverse of most calls, which lead with the user id.
     */
    @FormUrlEncoded
    @POST("AppA/getArticleInfo")
    Observable<BaseResponse<ArticleModel>> getArticleInfo(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("a_id") String a_id,
            @Field("u_id") String u_id);

    /**
     * The Java name confirmComplain differs from the userComplain path. type is an int, so it is
     * always sent, while a null reason, otherReason or extra_id is dropped.
     */
    @FormUrlEncoded
    @POST("AppA/userComplain")
    Observable<BaseResponse<String>>  confirmComplain(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id,
            @Field("reason") String reason,
            @Field("otherReason") String otherReason,
            @Field("type") int type,
            @Field("extra_id") String extra_id
    );

    /**
     * Sends u_id only, like the other confirmCancel calls.
     */
    @FormUrlEncoded
    @POST("AppA/confirmCancelSchool")
    Observable<BaseResponse<String>>  confirmCancelSchool(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("u_id") String u_id
    );

    @FormUrlEncoded
    @POST("AppD/getHomeInfoLIst")
    Observable<BaseResponse<HomeModel>> getHomeInfoLIst(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("tag") String tag,
            @Field("page") int page,
            @Field("rows") int rows
    );

    /**
     * releaseArticle and releaseArticleDraft declare the same AppD/releaseArtical path with
     * identical fields and payload. On the wire they are the same request, so any difference comes
     * from the arguments passed, such as status.
     */
    @FormUrlEncoded
    @POST("AppD/releaseArtical")
    Observable<BaseResponse<String>> releaseArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("typeID") String typeID,
            @Field("source") String source,
            @Field("from") String from,
            @Field("title") String title,
            @Field("pic") String pic,
            @Field("content") String content,
            @Field("aid") String aid,
            @Field("status") String status
    );

    /**
     * Identical in path, fields and payload to releaseArticle.
     */
    @FormUrlEncoded
    @POST("AppD/releaseArtical")
    Observable<BaseResponse<String>> releaseArticleDraft(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("userID") String userID,
            @Field("typeID") String typeID,
            @Field("source") String source,
            @Field("from") String from,
            @Field("title") String title,
            @Field("pic") String pic,
            @Field("content") String content,
            @Field("aid") String aid,
            @Field("status") String status
    );


    /**
     * Deletes the article named by aid and sends no user id.
     */
    @FormUrlEncoded
    @POST("AppD/deleteArticle")
    Observable<BaseResponse<String>>  deleteArticle(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("aid") String aid
    );

    /**
     * Deletes the question named by qid, parallel to deleteArticle.
     */
    @FormUrlEncoded
    @POST("AppD/deleteQuestion")
    Observable<BaseResponse<String>>  deleteQuestion(
            @Field("nonce_str") String nonce_str,
            @Field("sign") String sign,
            @Field("qid") String qid
    );
}
