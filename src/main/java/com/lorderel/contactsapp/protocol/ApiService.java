/*
 * Declares the app's HTTP API for Retrofit, which turns each abstract method into one request
 * whose verb, path, headers and encoding come from its annotations and parameters. Three request
 * styles sit side by side. Older form-encoded POSTs carry the session value as an SN_API field.
 * JSON endpoints serialize one request object as the body under an explicit UTF-8 content type.
 * The 1.0 and v2 REST paths use GET, PUT and DELETE with query maps, path segments and often an
 * Auth-Basic-Token header. Call methods must be executed or enqueued by the caller, while
 * Observable methods need an RxJava call adapter registered on the Retrofit instance. Several
 * paths are bound by more than one method, and the JSON is decoded into whichever response type
 * the chosen method declares.
 */
package com.lorderel.contactsapp.protocol;

import com.lorderel.contactsapp.chat.mvp.model.entity.RemarkResponse;
import com.lorderel.contactsapp.chat.mvp.model.entity.StatusEntity;
import com.lorderel.contactsapp.circle.mvp.entity.ApplyStatusRersponse;
import com.lorderel.contactsapp.entity.Categorys;
import com.lorderel.contactsapp.entity.FindArticleBean;
import com.lorderel.contactsapp.entity.FindTodaySuggestBean;
import com.lorderel.contactsapp.module.account.bean.BannerResponse;
import com.lorderel.contactsapp.module.account.bean.MessageResponse;
import com.lorderel.contactsapp.module.account.bean.VerificationCode;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BlackList;
import com.lorderel.contactsapp.module.business.mvp.model.entity.BusinessCard;
import com.lorderel.contactsapp.module.business.mvp.model.entity.Industry;
import com.lorderel.contactsapp.module.dictionary.bean.BookMarkerFollowListResponse;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsDetailResponse;
import com.lorderel.contactsapp.module.dynamic.bean.DraftsResponse;
import com.lorderel.contactsapp.module.dynamic.bean.FollowStatusResponse;
import com.lorderel.contactsapp.module.dynamic.bean.GoodsListFragmentSearchResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ProvinceResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReleasePurchaseActivityDownResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReportResponse;
import com.lorderel.contactsapp.module.dynamic.bean.ReportTypeResponse;
import com.lorderel.contactsapp.module.dynamic.bean.RequestPublicDataResponse;
import com.lorderel.contactsapp.module.dynamic.bean.SaveDraftsResponse;
import com.lorderel.contactsapp.module.mine.mvp.model.BlackListResponse;
import com.lorderel.contactsapp.module.search.model.SearchHotInfo;
import com.lorderel.contactsapp.protocol.mainsearch.BaikeResponse;
import com.lorderel.contactsapp.protocol.mainsearch.CompanyResponse;
import com.lorderel.contactsapp.protocol.mainsearch.ContactResponse;
import com.lorderel.contactsapp.protocol.model.CommentsID;
import com.lorderel.contactsapp.protocol.model.FeedBackInfo;
import com.lorderel.contactsapp.protocol.model.MyFollowGoodsListResponse;
import com.lorderel.contactsapp.protocol.model.MyFollowInquiryListResponse;
import com.lorderel.contactsapp.protocol.model.MyLableInfo;
import com.lorderel.contactsapp.protocol.model.RequestDeleteInfo;
import com.lorderel.contactsapp.protocol.model.RequestDetailInfo;
import com.lorderel.contactsapp.protocol.model.RequestInfo;
import com.lorderel.contactsapp.protocol.model.RequestSurveyInfo;
import com.lorderel.contactsapp.protocol.request.RequestBuyListInfo;
import com.lorderel.contactsapp.protocol.request.RequestChangeStatus;
import com.lorderel.contactsapp.protocol.request.RequestCheckCustomName;
import com.lorderel.contactsapp.protocol.request.RequestClientAddFirst;
import com.lorderel.contactsapp.protocol.request.RequestClientDetailInfo;
import com.lorderel.contactsapp.protocol.request.RequestClientInfo;
import com.lorderel.contactsapp.protocol.request.RequestCorporateList;
import com.lorderel.contactsapp.protocol.request.RequestCreateProcess;
import com.lorderel.contactsapp.protocol.request.RequestCustomInfo;
import com.lorderel.contactsapp.protocol.request.RequestKnowledgeDetail;
import com.lorderel.contactsapp.protocol.request.RequestKnowledgeListInfo;
import com.lorderel.contactsapp.protocol.request.RequestLogDetail;
import com.lorderel.contactsapp.protocol.request.RequestLogisticsListInfo;
import com.lorderel.contactsapp.protocol.request.RequestMainBuyInfo;
import com.lorderel.contactsapp.protocol.request.RequestMainDetailInfo;
import com.lorderel.contactsapp.protocol.request.RequestMainSellInfo;
import com.lorderel.contactsapp.protocol.request.RequestOrgList;
import com.lorderel.contactsapp.protocol.request.RequestParksInfo;
import com.lorderel.contactsapp.protocol.request.RequestSNAPI;
import com.lorderel.contactsapp.protocol.request.RequestSalesmanInfo;
import com.lorderel.contactsapp.protocol.request.RequestSellListInfo;
import com.lorderel.contactsapp.protocol.response.BaseResponse;
import com.lorderel.contactsapp.protocol.response.ClientInfoResponse;
import com.lorderel.contactsapp.protocol.response.CompanyDetailResponse;
import com.lorderel.contactsapp.protocol.response.CompoundResponse;
import com.lorderel.contactsapp.protocol.response.FileUploadResponse;
import com.lorderel.contactsapp.protocol.response.GetActivity;
import com.lorderel.contactsapp.protocol.response.GetAddCustomInfo;
import com.lorderel.contactsapp.protocol.response.GetAddCustomInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetAppIndexJavaResponse;
import com.lorderel.contactsapp.protocol.response.GetAppIndexOrderCountResponse;
import com.lorderel.contactsapp.protocol.response.GetAppIndexResponse;
import com.lorderel.contactsapp.protocol.response.GetApplyResponse;
import com.lorderel.contactsapp.protocol.response.GetApproveResponse;
import com.lorderel.contactsapp.protocol.response.GetBuyDetail;
import com.lorderel.contactsapp.protocol.response.GetBuyGoods;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsAdd;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetBuyGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.GetBuyOptions;
import com.lorderel.contactsapp.protocol.response.GetCardResponse;
import com.lorderel.contactsapp.protocol.response.GetCasInfo;
import com.lorderel.contactsapp.protocol.response.GetCasMoldataInfo;
import com.lorderel.contactsapp.protocol.response.GetCategoryInfoList;
import com.lorderel.contactsapp.protocol.response.GetCircleAddress;
import com.lorderel.contactsapp.protocol.response.GetCircleDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetCircleMembers;
import com.lorderel.contactsapp.protocol.response.GetClientBasicConfigInfo;
import com.lorderel.contactsapp.protocol.response.GetClientConfig;
import com.lorderel.contactsapp.protocol.response.GetClientDetailsInfo;
import com.lorderel.contactsapp.protocol.response.GetClientInfo;
import com.lorderel.contactsapp.protocol.response.GetCollectCancleInfo;
import com.lorderel.contactsapp.protocol.response.GetCollectCheckInfo;
import com.lorderel.contactsapp.protocol.response.GetCollectList;
import com.lorderel.contactsapp.protocol.response.GetCommentsResponse;
import com.lorderel.contactsapp.protocol.response.GetCorporateListInfo;
import com.lorderel.contactsapp.protocol.response.GetCustomerSearchResponse;
import com.lorderel.contactsapp.protocol.response.GetCreateProcess;
import com.lorderel.contactsapp.protocol.response.GetCustomImages;
import com.lorderel.contactsapp.protocol.response.GetCustomNameinfoResponse;
import com.lorderel.contactsapp.protocol.response.GetCustomRegions;
import com.lorderel.contactsapp.protocol.response.GetDelApplyResponse;
import com.lorderel.contactsapp.protocol.response.GetDeleteFileInfo;
import com.lorderel.contactsapp.protocol.response.GetDeleteResponse;
import com.lorderel.contactsapp.protocol.response.GetDepartmentsInfo;
import com.lorderel.contactsapp.protocol.response.GetDeptUserInfo;
import com.lorderel.contactsapp.protocol.response.GetDwDynamic;
import com.lorderel.contactsapp.protocol.response.GetDwOrder;
import com.lorderel.contactsapp.protocol.response.GetDwOrderDetail;
import com.lorderel.contactsapp.protocol.response.GetDwPersonal;
import com.lorderel.contactsapp.protocol.response.GetDwVisitDetail;
import com.lorderel.contactsapp.protocol.response.GetDynamicDetailInfo;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetDynamicInfoNew;
import com.lorderel.contactsapp.protocol.response.GetEducationResponse;
import com.lorderel.contactsapp.protocol.response.GetExperienceResponse;
import com.lorderel.contactsapp.protocol.response.GetExternalInquiryDetailsInfo;
import com.lorderel.contactsapp.protocol.response.GetExternalPriceDetailsInfo;
import com.lorderel.contactsapp.protocol.response.GetFeedBackTypeResponse;
import com.lorderel.contactsapp.protocol.response.GetFriendContactGetData;
import com.lorderel.contactsapp.protocol.response.GetFriendInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetFriendsInfo;
import com.lorderel.contactsapp.protocol.response.GetFriendsSearch;
import com.lorderel.contactsapp.protocol.response.GetFriendsSearchNew;
import com.lorderel.contactsapp.protocol.response.GetGoodsGetData;
import com.lorderel.contactsapp.protocol.response.GetGoodsGetOptions;
import com.lorderel.contactsapp.protocol.response.GetGoodsList;
import com.lorderel.contactsapp.protocol.response.GetGoodsPublish;
import com.lorderel.contactsapp.protocol.response.GetGroupAppluListResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupInfoNewResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupMembersInfo;
import com.lorderel.contactsapp.protocol.response.GetGroupMembersResponse;
import com.lorderel.contactsapp.protocol.response.GetGroupRecommendResponse;
import com.lorderel.contactsapp.protocol.response.GetImagesInfo;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfo;
import com.lorderel.contactsapp.protocol.response.GetIndustryInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetIndustryResponse;
import com.lorderel.contactsapp.protocol.response.GetInquiryAddress;
import com.lorderel.contactsapp.protocol.response.GetInquiryGetOptions;
import com.lorderel.contactsapp.protocol.response.GetInquirySearch;
import com.lorderel.contactsapp.protocol.response.GetKnowledgeDetailInfo;
import com.lorderel.contactsapp.protocol.response.GetKnowledgeListInfo;
import com.lorderel.contactsapp.protocol.response.GetLastVisitResponse;
import com.lorderel.contactsapp.protocol.response.GetLoginInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetLogisticsDetail;
import com.lorderel.contactsapp.protocol.response.GetLogisticsListInfo;
import com.lorderel.contactsapp.protocol.response.GetMainBuyGoodsDetail;
import com.lorderel.contactsapp.protocol.response.GetMainSellOptions;
import com.lorderel.contactsapp.protocol.response.GetLorderelServerInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataBasicInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataCustomsInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataMsdsInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataPhysicalInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataSecureInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataStreamInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataSyntheticInfo;
import com.lorderel.contactsapp.protocol.response.GetMoldataToxicInfo;
import com.lorderel.contactsapp.protocol.response.GetMyCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyFollowInquiryList;
import com.lorderel.contactsapp.protocol.response.GetMyFollowQuoteList;
import com.lorderel.contactsapp.protocol.response.GetMyFriendResponse;
import com.lorderel.contactsapp.protocol.response.GetMyGoods;
import com.lorderel.contactsapp.protocol.response.GetMyGroupInfo;
import com.lorderel.contactsapp.protocol.response.GetMyInquiryList;
import com.lorderel.contactsapp.protocol.response.GetMyLabletInfo;
import com.lorderel.contactsapp.protocol.response.GetMyLabletUserInfo;
import com.lorderel.contactsapp.protocol.response.GetMyPriceList;
import com.lorderel.contactsapp.protocol.response.GetMyQrCardInfo;
import com.lorderel.contactsapp.protocol.response.GetMyReceivePriceList;
import com.lorderel.contactsapp.protocol.response.GetMyUserInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetNearbyResponse;
import com.lorderel.contactsapp.protocol.response.GetNewDetailsInfo;
import com.lorderel.contactsapp.protocol.response.GetNewFriendResponse;
import com.lorderel.contactsapp.protocol.response.GetNewListInfo;
import com.lorderel.contactsapp.protocol.response.GetOrgList;
import com.lorderel.contactsapp.protocol.response.GetOtherBanner;
import com.lorderel.contactsapp.protocol.response.GetParksinfoResponse;
import com.lorderel.contactsapp.protocol.response.GetPersonalDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetPhotosResponse;
import com.lorderel.contactsapp.protocol.response.GetPriceCollectInfo;
import com.lorderel.contactsapp.protocol.response.GetProductDetailInfo;
import com.lorderel.contactsapp.protocol.response.GetProductInquiryList;
import com.lorderel.contactsapp.protocol.response.GetProductSalesList;
import com.lorderel.contactsapp.protocol.response.GetProductSalesNewList;
import com.lorderel.contactsapp.protocol.response.GetRecommendResponse;
import com.lorderel.contactsapp.protocol.response.GetRegionsInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetReplyListInfo;
import com.lorderel.contactsapp.protocol.response.GetSalesmanSearchResponse;
import com.lorderel.contactsapp.protocol.response.GetSearchClientInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchDynamicInfo;
import com.lorderel.contactsapp.protocol.response.GetSearchInduiryContactsInfo;
import com.lorderel.contactsapp.protocol.response.GetSellDeptsInfo;
import com.lorderel.contactsapp.protocol.response.GetSellDetail;
import com.lorderel.contactsapp.protocol.response.GetSellGoods;
import com.lorderel.contactsapp.protocol.response.GetShieldResponse;
import com.lorderel.contactsapp.protocol.response.GetShopApplyInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetShopInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetSupplierInfo;
import com.lorderel.contactsapp.protocol.response.GetSupplierListInfo;
import com.lorderel.contactsapp.protocol.response.GetSurveyDetail;
import com.lorderel.contactsapp.protocol.response.GetSurveyDetailEdit;
import com.lorderel.contactsapp.protocol.response.GetSurveyInfo;
import com.lorderel.contactsapp.protocol.response.GetUploadFileCrmInfo;
import com.lorderel.contactsapp.protocol.response.GetUploadFileInfo;
import com.lorderel.contactsapp.protocol.response.GetUploadLocationInfo;
import com.lorderel.contactsapp.protocol.response.GetUserInfo;
import com.lorderel.contactsapp.protocol.response.GetUserInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetVerifyInfoResponse;
import com.lorderel.contactsapp.protocol.response.GetVersionResponse;
import com.lorderel.contactsapp.protocol.response.GetWebInfo;
import com.lorderel.contactsapp.protocol.response.GetWikiHotSearchInfo;
import com.lorderel.contactsapp.protocol.response.GetWikiIndexInfo;
import com.lorderel.contactsapp.protocol.response.GetWikiSearchInfoResponse;
import com.lorderel.contactsapp.protocol.response.LastVisitCountResponse;
import com.lorderel.contactsapp.protocol.response.ScheduleInfoResponse;
import com.lorderel.contactsapp.protocol.response.SearchCompanyCityResponse;
import com.lorderel.contactsapp.protocol.response.SearchCompanyResponse;
import com.lorderel.contactsapp.protocol.response.SearchGoodsResponse;
import com.lorderel.contactsapp.protocol.response.UploadImgResponse;
import com.lorderel.contactsapp.protocol.response.WebInfoResponse;
import com.lorderel.contactsapp.protocol.smallsurvey.GetCheckCustom;
import com.lorderel.contactsapp.protocol.smallsurvey.GetCustomListInfo;
import com.lorderel.contactsapp.protocol.smallsurvey.RequestCheckCustom;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * The trailing 5 is a fixed path segment, so every call asks for that same article. The method
     * takes no arguments, and because the path starts with a slash it resolves from the host root.
     */
    @GET("/v2/other/article/5")
    Call<GetLorderelServerInfo> getPrivacy();

    /**
     * This POST and the next three take no parameters, so Retrofit sends each with an empty
     * request body. They differ only in path, and all four decode into GetLorderelServerInfo.
     */
    @POST("/other/about")
    Call<GetLorderelServerInfo> getabout();

    @POST("/other/law")
    Call<GetLorderelServerInfo> getlaw();

    @POST("/other/service")
    Call<GetLorderelServerInfo> getserver();

    @POST("/other/updateList")
    Call<GetLorderelServerInfo> updateList();

    @FormUrlEncoded
    @POST("/login/getCode")
    Call<BaseResponse> getcode(@Field("mobile") String mobile, @Field("type") String type, @Field("is_voice") String is_voice);

    /**
     * clientType is a String on this older path. The 1.0 login methods further down take an int
     * for the same field name.
     */
    @FormUrlEncoded
    @POST("/login/register")
    Call<GetLoginInfoResponse> register(@Field("mobile") String mobile, @Field("code") String code, @Field("password") String password,@Field("clientType") String clientType);

    /**
     * This overload shares its name with login(Map) further down. Java picks one by argument
     * types, and the two hit different paths and decode into different response types, so swapping
     * one for the other changes both the request and the parsing.
     */
    @FormUrlEncoded
    @POST("/login/login")
    Call<GetLoginInfoResponse> login(@Field("username") String username, @Field("password") String password);

    /**
     * This is the code-based counterpart of login on the older path and decodes into the same
     * GetLoginInfoResponse as register and login.
     */
    @FormUrlEncoded
    @POST("/login/codeLogin")
    Call<GetLoginInfoResponse> seccodelogin(@Field("mobile") String mobile, @Field("code") String code);

    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("company/search")
    Call<GetCustomListInfo> GetCustomListInfo(@Body RequestCustomInfo body);

    /**
     * This uses the same JSON-body pattern as the call above. The request and response types live
     * in the smallsurvey package, not the request/response packages the other JSON calls use.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("smallAmountSurvey/checkCompany")
    Call<GetCheckCustom>checkCustomInfo(@Body RequestCheckCustom body);

    /**
     * Three methods post a RequestInfo to this same getBasicConfig path. Two decode into
     * GetBuyOptions and one into GetMainSellOptions. The server sees identical requests, so which
     * fields are read from the reply depends only on which method is called.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getBasicConfig")
    Call<GetBuyOptions> getMainBuyOptions(@Body RequestInfo body);

    /**
     * The reply is decoded into BaseResponse, so only the fields that class declares are read, and
     * any record data the server echoes back is dropped.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/saveBuy")
    Call<BaseResponse> editMainBuyGoods(@Body RequestMainBuyInfo body);

    /**
     * This is the sell-side reading of the getBasicConfig reply shared with getMainBuyOptions.
     * Only the response type differs.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getBasicConfig")
    Call<GetMainSellOptions> getMainOptions(@Body RequestInfo body);

    /**
     * This is the sell counterpart of editMainBuyGoods. It posts a RequestMainSellInfo body and
     * reads back only BaseResponse fields.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/saveSell")
    Call<BaseResponse> mainSellGoods(@Body RequestMainSellInfo body);

    /**
     * The request path, body type and response type all match getMainBuyOptions. Only the method
     * name differs, so both produce the same request and the same parsed result.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getBasicConfig")
    Call<GetBuyOptions> getReagentMainBuyOptions(@Body RequestInfo body);

   //需求管理
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getBuyList")
    Call<GetBuyGoods> getBuyGoodsList(@Body RequestBuyListInfo body);

    /**
     * The buy and sell detail calls share RequestMainDetailInfo as their body type. The path alone
     * decides which record kind is returned, so the same request object can be passed to either.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getBuyInfo")
    Call<GetBuyDetail> getBuyDetail(@Body RequestMainDetailInfo body);

    //供货信息
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getSellList")
    Call<GetSellGoods> getSellGoodsList(@Body RequestSellListInfo body);

    /**
     * This uses the same body type as getBuyDetail, but this path's reply is decoded into
     * GetSellDetail.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/company/product/getSellInfo")
    Call<GetSellDetail> getSellDetail(@Body RequestMainDetailInfo body);

    /**
     * The RequestClientInfo body is also what getInquiryAddress posts, so one built request object
     * can serve both calls.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getAllInfoByClientId")
    Call<GetClientInfo> getClientInfo(@Body RequestClientInfo body);

    /**
     * This call takes a RequestClientDetailInfo rather than the RequestClientInfo used by
     * getClientInfo, even though both address a single client under crm/client.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getClientInfo")
    Call<GetClientDetailsInfo> getCustomDetail(@Body RequestClientDetailInfo body);

    /**
     * The next method posts the same RequestCorporateList to this same path but decodes the reply
     * as GetCustomerSearchResponse. The request is identical, and the two differ only in which
     * response fields they read.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getCorporateClientList")
    Call<GetCorporateListInfo> getCorporateListInfo(@Body RequestCorporateList body);

    /** The same list with each client's principal, as the client picker shows it. */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getCorporateClientList")
    Call<GetCustomerSearchResponse> getCustomerSearch(@Body RequestCorporateList body);

    /**
     * This follows the same JSON-body pattern as the client-list call above, but is keyed by a
     * RequestOrgList and decodes into GetOrgList.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getCorpListByOrgId")
    Call<GetOrgList> getOrgListInfo(@Body RequestOrgList body);

    /**
     * This reuses RequestClientInfo, so the caller fills the same body as for getClientInfo. Only
     * the path and the response type change.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/address")
    Call<GetInquiryAddress> getInquiryAddress(@Body RequestClientInfo body);

    /**
     * The posted RequestClientAddFirst is answered with GetAddCustomInfo, which is not the
     * GetAddCustomInfoResponse returned by the form-based addCustom further down.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/addFirst")
    Call<GetAddCustomInfo> addCustomVerify(@Body RequestClientAddFirst body);

    //询价管理
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("inquiry/getBasicConfig")
    Call<GetInquiryGetOptions> getInquiryGetOptions(@Body RequestInfo body);

    /**
     * Unlike its JSON neighbours, this is form-encoded with a leading-slash path. It resolves from
     * the host root and sends SN_API and keyword as body fields, and a null keyword is left out of
     * the body entirely.
     */
    @FormUrlEncoded
    @POST("/inquiry/search")
    Call<GetInquirySearch> getInquirySearch(@Field("SN_API") String SN_API, @Field("keyword") String keyword);

    /**
     * This uses the same JSON-body pattern as the other knowledge call: a request object in, a
     * typed reply out.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("knowledge/detail")
    Call<GetKnowledgeDetailInfo> getKnowledgeDetail(@Body RequestKnowledgeDetail body);


    /**
     * The body is a RequestKnowledgeListInfo. Paging or keyword values, if any, travel inside that
     * object, not as query parameters.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("knowledge/search")
    Call<GetKnowledgeListInfo> getKnowledgeSearch(@Body RequestKnowledgeListInfo body);

    //物流管理
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/logistics/list")
    Call<GetLogisticsListInfo> getLogisticsSearch(@Body RequestLogisticsListInfo body);


    /**
     * This is the single-record counterpart of the logistics list above, posting a
     * RequestLogDetail.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/logistics/detail")
    Call<GetLogisticsDetail> getLogisticsDetail(@Body RequestLogDetail body);

   /**
    * The generic RequestInfo body is also posted to several config endpoints, so its fields are
    * whatever the caller sets, with nothing specific to surveys.
    */
   @Headers("Content-Type: application/json;charset=UTF-8")
   @POST("creditSurvey/list")
   Call<GetSurveyInfo> GetSurveyInfo(@Body RequestInfo body);

    /**
     * This call and GetSurveyDetailEdit post the same RequestDetailInfo. detail and initDetail
     * return different response types, so they are not interchangeable for prefilling an edit
     * form.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("creditSurvey/detail")
    Call<GetSurveyDetail> GetSurveyDetail(@Body RequestDetailInfo body);

    /**
     * This reads the editable form of a survey record. Its result pairs with saveSurveyDetail,
     * which posts the edited data back.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("creditSurvey/initDetail")
    Call<GetSurveyDetailEdit> GetSurveyDetailEdit(@Body RequestDetailInfo body);


    /**
     * The RequestDeleteInfo body identifies the file, and the reply is decoded into
     * GetDeleteFileInfo, not BaseResponse.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("creditSurvey/delFile")
    Call<GetDeleteFileInfo> deleteFile(@Body RequestDeleteInfo body);

    /**
     * Only BaseResponse fields are read back, so the saved record is not returned by this call.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("creditSurvey/edit")
    Call<BaseResponse> saveSurveyDetail(@Body RequestSurveyInfo body);

    /**
     * The reply is returned as a raw OkHttp ResponseBody with no converter applied. The caller
     * must read it and close it. The path has no leading slash, so it resolves under the base
     * URL's path, unlike the slash-prefixed 1.0 account paths further down.
     */
    @FormUrlEncoded
    @POST("1.0/account/is_register")
    Call<ResponseBody> is_regist_new_url(@Field("mobile") String mobile);



    /**
     * This takes the same two form fields as login(String, String) but posts them to a different
     * path, and both decode into GetLoginInfoResponse.
     */
    @FormUrlEncoded
    @POST("/login/lorderelLogin")
    Call<GetLoginInfoResponse> molbaselogin(@Field("username") String username, @Field("password") String password);

    /**
     * The only field sent is SN_API, and its value alone decides which user record comes back.
     */
    @FormUrlEncoded
    @POST("/user/index")
    Call<GetUserInfoResponse> index(@Field("SN_API") String SN_API);

    /**
     * Each map entry becomes one form field. A null key or value makes Retrofit throw
     * IllegalArgumentException when it builds the request, and an empty map sends an empty form
     * body.
     */
    @FormUrlEncoded
    @POST("/xcx/H5/login")
    Call<ClientInfoResponse> login(@FieldMap Map<String, String>params);


    /**
     * This uses the same FieldMap mechanism as login(Map), so the same null and empty-map rules
     * apply. The reply is also a ClientInfoResponse.
     */
    @FormUrlEncoded
    @POST("/xcx/secretary/saveInfo")
    Call<ClientInfoResponse> saveInfo(@FieldMap Map<String, String>params);

    @Multipart
    @POST("/xcx/secretary/uploadImg")
    Observable<UploadImgResponse> uploadImg(@Part MultipartBody.Part file);

    /**
     * Each map value is turned into text through the string converter, by default toString. The
     * query order follows HashMap iteration order. The Content-Type header is sent even though a
     * GET carries no body. The path has no leading slash, unlike getOtherBannerNew's
     * "/other/banner".
     */
    @GET("other/banner")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<BannerResponse> requestBanner(@QueryMap HashMap<String, Object> map);


    /**
     * All six values are form fields. A null one, such as pic when there is no image, is left out
     * of the body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/group/create")
    Call<GetImagesInfo> create(@Field("SN_API") String SN_API, @Field("name") String name, @Field("info") String info, @Field("category_id") String category_id, @Field("verify_type") String verify_type, @Field("pic") String pic);


    /**
     * Following takes one good_id as a form field. The DELETE below takes good_ids and the status
     * query takes the same plural key, so several ids can be passed as a single string there.
     */
    @POST("/1.0/favorites/goods")
    @FormUrlEncoded
    Call<FollowStatusResponse> doFollowGoods(@Field("good_id") String goodID);


    /**
     * A DELETE carries no body, so the ids travel as a query parameter that Retrofit
     * percent-encodes.
     */
    @DELETE("/1.0/favorites/goods")
    Call<FollowStatusResponse> cancelGoodsCollects(@Query("good_ids") String goodIds);

    /**
     * All filters are supplied by the map. This is the GET counterpart of the form-encoded
     * getindustrydynamic, and the two decode into different types.
     */
    @GET("/1.0/statuses/public_timeline")
    Call<GetDynamicInfoNew> getindustrydynamicNew(@QueryMap Map<String, String> stringMap);


    /**
     * The page is added as its own query parameter after the map entries. If the map also holds a
     * "page" key, both are sent as repeated parameters. This overload shares its name with the
     * form-based getGoodsCollect(String, String).
     */
    @GET("/1.0/favorites/goods")
    Call<MyFollowGoodsListResponse> getGoodsCollect(@QueryMap Map<String, String> stringMap, @Query("page") String page);

    /**
     * The reply is a raw ResponseBody that the caller parses and closes. It takes the same
     * good_ids key as the DELETE above.
     */
    @GET("/1.0/favorites/goods/status")
    Call<ResponseBody> queryGoodsFollowStatus(@Query("good_ids") String goodIds);


    /**
     * The method takes no parameters, so every call returns the same filter options.
     */
    @GET("/1.0/goods/search/filter_options")
    Call<SearchGoodsResponse> searchGoods( );

    /**
     * The relative path is appended to the base URL's path. The Content-Type header has no body to
     * describe on this GET.
     */
    @GET("1.0/inquiries/products")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<GoodsListFragmentSearchResponse> getGoodsListNew( @QueryMap Map<String, String> stringMap );


    /**
     * This decodes into the same GetProductSalesNewList used by the /1.0/goods search and list
     * calls further down.
     */
    @GET("/1.0/goods/my")
    Call<GetProductSalesNewList> getGoodsMyNew(@QueryMap Map<String, String> stringMap);

    /**
     * This method and getZanDatas below send identical requests: the same path, SN_API as a
     * header, and the same two fields. Any difference in effect comes only from the argument
     * values. This overload also shares its name with the form-only cancelPraise(SN_API, did).
     */
    @FormUrlEncoded
    @POST("/1.0/statuses/praises")
    Call<BaseResponse> cancelPraise(@Header("SN_API")String SN_API, @Field("type") String type, @Field("advert_id") String advert_id);

    /**
     * The request is identical to cancelPraise(String, String, String) above. It is overloaded
     * with getZanDatas(SN_API, did), which posts to the older /dynamic/praise path.
     */
    @FormUrlEncoded
    @POST("/1.0/statuses/praises")
    Call<BaseResponse> getZanDatas(@Header("SN_API") String SN_API, @Field("type") String type, @Field("advert_id") String advert_id);


    /**
     * This supplies the type choices for the report call below, and the call takes no arguments.
     */
    @GET("/1.0/service/report/options")
    Call<ReportTypeResponse> getReportType();

    /**
     * The map goes into the URL query string, not a form body, so the POST is sent with an empty
     * body and every value is percent-encoded into the URL.
     */
    @POST("/1.0/service/report")
    Call<ReportResponse> repoort(@QueryMap Map<String, String> stringMap);

    @DELETE
    Call<FollowStatusResponse> deleteDrafts(@Url String url);

    /**
     * A null uid makes Retrofit throw, because path values are required. A "/" inside it is
     * encoded as %2F instead of adding a path segment. The map entries become the form body of the
     * PUT.
     */
    @PUT("/1.0/user/{uid}/privacy")
    @FormUrlEncoded
    Observable<FollowStatusResponse> settingPrivacy(@Header("Auth-Basic-Token")String basicToken, @Path("uid") String uid, @FieldMap HashMap<String,String> stringMap);

    /**
     * Listing takes no id. Single drafts are read and deleted through caller-built URLs with
     * getDraftDetail and deleteDrafts.
     */
    @GET("/1.0/drafts")
    Call<DraftsResponse> getDrafts();

    @GET
    Call<DraftsDetailResponse> getDraftDetail(@Url String url);


    /**
     * activityId fills the path segment and must not be null. The token goes in a header, and a
     * null token omits that header.
     */
    @GET("/1.0/activities/{activityId}")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<GetActivity> getActivity( @Header("Auth-Basic-Token") String basicToken,@Path("activityId") String activityId );

    //获取BusinessCard数据
    @GET
    Call<BusinessCard> getBusinessCardData( @Url String url);

    /**
     * /v2/goods/my 我的-供货信息
     */
    @GET("/v2/goods/my")
    Call<GetMyGoods> getGoodsMy(@QueryMap Map<String, String> queryMap);

    /**
     * Following sends code and product_code as singular form fields. Cancelling and the status
     * check below take product_codes in the query instead.
     */
    @FormUrlEncoded
    @POST("/1.0/favorites/inquiries")
    Call<FollowStatusResponse> doFollowInquiry(@Header("Auth-Basic-Token") String basicToken, @Field("code") String code, @Field("product_code") String productCode);


    /**
     * The cancel is a DELETE with no body. The codes go in the product_codes query parameter
     * alongside the token header.
     */
    @DELETE("/1.0/favorites/inquiries")
    Call<FollowStatusResponse> cancelInquiryCollects(@Header("Auth-Basic-Token") String basicToken,@Query("product_codes") String productCode);


    /**
     * The page is appended after the map entries, so a "page" key in the map would be sent twice.
     */
    @GET("/1.0/favorites/inquiries")
    Call<MyFollowInquiryListResponse> getInquiryCollect(@QueryMap Map<String, String> stringMap, @Query("page") String page);

    /**
     * The raw ResponseBody must be parsed and closed by the caller. The token travels in a header,
     * and the codes in the query.
     */
    @GET("/1.0/favorites/inquiries/status")
    Call<ResponseBody> queryInquiryFollowStatus(@Header("Auth-Basic-Token")String token, @Query("product_codes") String product_codes);

    /**
     * Unlike the goods follow, which sends a form field, this POST puts mol_id in the query string
     * and sends an empty body.
     */
    @POST("/1.0/favorites/baike")
    Call<FollowStatusResponse> followBaike(@Query("mol_id") String molId);


    /**
     * This takes the plural mol_ids in the query, as the baike status check below does.
     */
    @DELETE("/1.0/favorites/baike")
    Call<FollowStatusResponse> cancelBaikeCollects(@Query("mol_ids") String molIds);

    /**
     * This takes no uid, so it returns the signed-in user's list, while otherBookerMarker takes a
     * uid. Both decode into the same response type.
     */
    @GET("/1.0/favorites/baike")
    Call<BookMarkerFollowListResponse> myBookerMarker();

    /**
     * This decodes into the same BookMarkerFollowListResponse as myBookerMarker, so one adapter
     * can render either list.
     */
    @GET("/1.0/favorites/baike/list")
    Call<BookMarkerFollowListResponse> otherBookerMarker(@Query("uid") String uid);

    /**
     * The reply comes back as a raw ResponseBody, as with the goods and inquiry status checks.
     */
    @GET("/1.0/favorites/baike/status")
    Call<ResponseBody> queryBaikeFollowStatus(@Query("mol_ids") String molIds);


    /**
     * All search options are supplied through the map, which must hold no null keys or values.
     */
    @GET("/1.0/compound/suggestion")
    Call<CompoundResponse> searchCompound(@QueryMap Map<String, String> stringMap);

    /**
     * This uses the same map-driven GET pattern as the compound suggestion above, but with a
     * different path and response type.
     */
    @GET("/1.0/compound/baike/search")
    Call<BaikeResponse> searchBaikeList(@QueryMap Map<String, String> stringMap);


    /**
     * This shares its name with the no-argument searchCompanyList further down, which hits the
     * city_options path and returns a List. Java tells them apart by the parameter list.
     */
    @GET("/1.0/company/search")
    Call<CompanyResponse> searchCompanyList(@QueryMap Map<String, String> stringMap);


    /**
     * This path is also bound by getFriendsSearchNew just below. This one takes any query map and
     * decodes into ContactResponse, while the other sends three fixed parameters and decodes into
     * GetFriendsSearchNew.
     */
    @GET("/1.0/user/search")
    Call<ContactResponse> searchContactList(@QueryMap Map<String, String> stringMap);

    /**
     * A null page or size drops that parameter from the URL, leaving the server's own defaults,
     * whatever they are, to apply.
     */
    @GET("/1.0/user/search")
    Call<GetFriendsSearchNew> getFriendsSearchNew(@Query("keyword") String keyword,@Query("page")String page,@Query("size") String size);

    /**
     * This takes no page parameter, unlike getFriendsSearchNew, and adds the token header.
     */
    @GET("/1.0/user/search/my")
    Call<GetFriendsSearchNew> getMyFriendsSearchNew(@Header("Auth-Basic-Token") String basicToken,@Query("keyword") String keyword,@Query("size") String size);

    /**
     * This supplies the type options used by the feedback submission below.
     */
    @GET("/1.0/service/feedback/options")
    Call<GetFeedBackTypeResponse> getFeedBackType();


    /**
     * The map is sent in the URL query of an otherwise empty POST. This overload shares its name
     * with feedback(String, String) further down, which form-posts to /other/feedback.
     */
    @POST("/1.0/service/feedback")
    Call<FeedBackInfo> feedback(@QueryMap Map<String,String> stringMap);

    /**
     * The path has no leading slash, so it resolves under the base URL's path, unlike
     * "/1.0/account/..." paths such as forget_password.
     */
    @FormUrlEncoded
    @POST("1.0/account/send_code")
    Call<VerificationCode> loginCodeNewUrl(@Field("mobile") String mobile);

    /**
     * The Java parameter named mobile is sent under the form key "identification". The int
     * clientType is written as decimal text, so 2 becomes "clientType=2".
     */
    @FormUrlEncoded
    @POST("1.0/account/common_login")
    Call<MessageResponse> loginPasswordNewUrl(@Field("identification") String mobile, @Field("password") String password, @Field("clientType") int clientType);

    /**
     * This is a form-encoded PUT, and the mobile and code fields go in the body as they would for
     * a POST.
     */
    @FormUrlEncoded
    @PUT("/1.0/account/edit_mobile")
    Call<GetLoginInfoResponse> modifyPhone(@Field("mobile") String mobile,@Field("code") String code);

    /**
     * This sends mobile, code and password together in one request, so the code must be obtained
     * beforehand.
     */
    @FormUrlEncoded
    @POST("/1.0/account/forget_password")
    Call<GetLoginInfoResponse> password(@Field("mobile") String mobile,@Field("code") String code,@Field("password") String password);

    /**
     * The int clientType is converted to text as in loginPasswordNewUrl, and both decode into
     * MessageResponse.
     */
    @FormUrlEncoded
    @POST("1.0/account/login_by_code")
    Call<MessageResponse> loginNewUrl(@Field("mobile") String mobile, @Field("code") String code, @Field("clientType") int clientType);

    /**
     * The old and new passwords are two form fields. The call decodes into GetLoginInfoResponse
     * like the other account edits.
     */
    @FormUrlEncoded
    @POST("/1.0/account/edit_password")
    Call<GetLoginInfoResponse> changePassword(@Field("password_old") String password_old,@Field("password") String password);

    /**
     * fid fills the path and the uids form field carries the invitees as one string. The token
     * goes in a header.
     */
    @POST("/1.0/forums/{fid}/members/batch_invite")
    @FormUrlEncoded
    Call<StatusEntity> batchInvite(@Header("Auth-Basic-Token") String basicToken, @Path("fid") String fid, @Field("uids") String uids);

    /**
     * business goes in the query and the file is a self-named part. This overload returns an
     * Observable, while uploadFile further down returns a Call with four parts. Java selects
     * between them by parameter types.
     */
    @POST("/1.0/media/upload")
    @Multipart
    Observable<FileUploadResponse> uploadFile(@Query("business") String type, @Part MultipartBody.Part file);

    /**
     * This uses the v2 list path. The /1.0 variants below decode into GetProductSalesNewList
     * instead.
     */
    @GET("/v2/goods/lists")
    Call<GetProductSalesList> GetProductSalesList(@QueryMap Map<String, String> body);

    /**
     * This is a search path, distinct from the plain /1.0/goods list used by the next two methods.
     */
    @GET("/1.0/goods/search")
    Call<GetProductSalesNewList> GetProductSalesListNew(@QueryMap Map<String, String> body);

    /**
     * This method and getGoodsOtherNew share path, parameters and response type, so the query map
     * alone decides which goods come back.
     */
    @GET("/1.0/goods")
    Call<GetProductSalesNewList> getProductSalesListNew(@QueryMap Map<String, String> body);

    /**
     * This builds the same request as getProductSalesListNew. Only the name differs.
     */
    @GET("/1.0/goods")
    Call<GetProductSalesNewList> getGoodsOtherNew(@QueryMap Map<String, String> body);

    /**
     * This returns an Observable and takes a token. getBlackList further down reads the black_uids
     * path without a token and returns a Call.
     */
    @GET("/1.0/user/{uid}/black_list")
    Observable<BlackListResponse> getBlackListData(@Header("Auth-Basic-Token")String basicToken,@Path("uid") String userId);

    /**
     * A PUT with only a query parameter, so the body is empty and cids travels in the URL.
     */
    @PUT("/1.0/forums/{fid}/categories")
    Call<StatusEntity> setCategories(@Header("Auth-Basic-Token") String basicToken, @Path("fid") String fid, @Query("cids")String cids);


    /**
     * The same path and fields are bound by getMyCardInfo further down, which decodes the reply
     * into GetMyCardInfo instead of GetCardResponse.
     */
    @FormUrlEncoded
    @POST("/info/card")
    Call<GetCardResponse>queryCard(@Field("SN_API") String SN_API,@Field("uid") String uid);

    /**
     * The map entries become the form body. A null key or value throws when the request is built.
     */
    @FormUrlEncoded
    @POST("/1.0/drafts")
    Call<SaveDraftsResponse> saveDrafts(@FieldMap Map<String, String>params);

    /**
     * The list and the three edits below all decode into GetEducationResponse, so one parser
     * handles both reads and writes.
     */
    @FormUrlEncoded
    @POST("/info/educationList")
    Call<GetEducationResponse> educationList(@Field("SN_API") String SN_API);

    /**
     * Five String fields in a row means a swapped argument still compiles. Values follow parameter
     * order, with enter_time before leave_time.
     */
    @FormUrlEncoded
    @POST("/info/educationAdd")
    Call<GetEducationResponse> educationAdd(@Field("SN_API") String SN_API, @Field("enter_time") String enter_time, @Field("leave_time") String leave_time, @Field("school") String school, @Field("specialty") String specialty);

    /**
     * Only the record id is sent with SN_API.
     */
    @FormUrlEncoded
    @POST("/info/educationDelete")
    Call<GetEducationResponse> educationDelete(@Field("SN_API") String SN_API, @Field("id") String id);

    /**
     * id comes second here but last in experienceEdit. Since every parameter is a String, the
     * compiler cannot catch a wrong position.
     */
    @FormUrlEncoded
    @POST("/info/educationEdit")
    Call<GetEducationResponse> educationEdit(@Field("SN_API") String SN_API, @Field("id") String id,@Field("enter_time") String enter_time, @Field("leave_time") String leave_time, @Field("school") String school, @Field("specialty") String specialty);

    /**
     * This mirrors educationList for work history. Every experience call decodes into
     * GetExperienceResponse.
     */
    @FormUrlEncoded
    @POST("/info/experienceList")
    Call<GetExperienceResponse> experienceList(@Field("SN_API") String SN_API);

    /**
     * company and position replace school and specialty, and the field order otherwise matches
     * educationAdd.
     */
    @FormUrlEncoded
    @POST("/info/experienceAdd")
    Call<GetExperienceResponse> experienceAdd(@Field("SN_API") String SN_API,@Field("enter_time") String enter_time, @Field("leave_time") String leave_time,@Field("company") String company, @Field("position") String position);

    /**
     * This takes the same two fields as educationDelete, but posts to the experience path.
     */
    @FormUrlEncoded
    @POST("/info/experienceDelete")
    Call<GetExperienceResponse> experienceDelete(@Field("SN_API") String SN_API,@Field("id") String id);

    /**
     * id is the last parameter here, unlike educationEdit, so callers ported from one to the other
     * must move it.
     */
    @FormUrlEncoded
    @POST("/info/experienceEdit")
    Call<GetExperienceResponse> experienceEdit(@Field("SN_API") String SN_API,@Field("enter_time") String enter_time, @Field("leave_time") String leave_time,@Field("company") String company, @Field("position") String position,@Field("id") String id);

    /**
     * The field name and value are passed generically, so one endpoint edits any profile
     * attribute. setGroupInfo uses the same field/value pattern for groups.
     */
    @FormUrlEncoded
    @POST("/user/updateField")
    Call<GetLoginInfoResponse> updateField(@Field("SN_API") String SN_API, @Field("field") String field,@Field("value") String value);

    /**
     * This overload sends no size, while the two-argument getRecommend below adds it as a query
     * parameter. Both share the path and response type.
     */
    @GET("/1.0/user/recommends")
    Call<GetRecommendResponse> getRecommend(@Header("Auth-Basic-Token") String basicToken);


    /**
     * Both path values are required, and null throws. This DELETE sends no token header.
     */
    @DELETE("/1.0/friendship/tags/{tid}/members/{uid}")
    Call<BaseResponse> delTagMember(@Path("tid") String TID, @Path("uid") String UID);

    /**
     * This takes no parameters and returns the group category list used by setCategories.
     */
    @GET("/1.0/forums/categorys")
    Call<Categorys> getCategorys();

    /**
     * This is a PUT with only a query parameter and an empty body. new_uid names the member who
     * takes over.
     */
    @PUT("/1.0/forums/{fid}/owner/transfer")
    Call<StatusEntity> setNewMaster(@Header("Auth-Basic-Token") String basicToken, @Path("fid") String fid, @Query("new_uid") String newUid);

    /**
     * This overload pages with page and size. The next one sends a tid filter instead. Both decode
     * into GetCircleMembers.
     */
    @GET("/1.0/forums/{fid}/members")
    Call<GetCircleMembers> getCircleMembers(@Path("fid") String fid,@Query("page") String page, @Query("size") String size);

    /**
     * The Java parameter named uids is sent as the query key "tid".
     */
    @GET("/1.0/forums/{fid}/members")
    Call<GetCircleMembers> getCircleMembers(@Path("fid") String fid,@Query("tid") String uids);

    /**
     * A DELETE on the join resource, with the uids in the query and no body.
     */
    @DELETE("/1.0/forums/{fid}/members/join")
    Call<ApplyStatusRersponse> deleteGroupApply(@Header("Auth-Basic-Token")String basicToken, @Path("fid") String fid, @Query("uids") String uids);


    /**
     * This adds size to the query. Passing null makes the request identical to the one-argument
     * overload.
     */
    @GET("/1.0/user/recommends")
    Call<GetRecommendResponse> getRecommend(@Header("Auth-Basic-Token") String basicToken, @Query("size") String size);

    /**
     * Both fid and aid must be non-null. The notice text goes in the URL query, percent-encoded,
     * and not in a body.
     */
    @PUT("/1.0/forums/{fid}/annoucements/{aid}/content")
    Call<StatusEntity> setCircleNotice(@Header("Auth-Basic-Token")String basicToken, @Path("fid") String fid, @Path("aid") String aid, @Query("content") String content);


    /**
     * buy_info and sell_info are separate form fields. A null one is left out, not cleared.
     */
    @FormUrlEncoded
    @POST("/user/setDemand")
    Call<GetLoginInfoResponse> setDemand(@Field("SN_API") String SN_API,@Field("buy_info") String buy_info,@Field("sell_info") String sell_info);

    /**
     * As with setDemand, a null province or city drops that field from the body.
     */
    @FormUrlEncoded
    @POST("/user/setRegion")
    Call<GetLoginInfoResponse> setRegion(@Field("SN_API") String SN_API,@Field("province") String province,@Field("city") String city);

    /**
     * The four profile fields are all Strings in a fixed order, so a swapped pair compiles but
     * saves the wrong values.
     */
    @FormUrlEncoded
    @POST("/user/setInfo")
    Call<GetLoginInfoResponse> setInfo(@Field("SN_API") String SN_API,@Field("realname") String realname,@Field("company") String company,@Field("position") String position,@Field("industry") String industry);

    /**
     * The quotes inside the part name make Retrofit write Content-Disposition as name="avatar";
     * filename="avatar.jpg", which attaches a file name to a plain RequestBody part. That body's
     * own media type becomes the part's Content-Type, and SN_API goes in the URL query.
     */
    @Multipart
    @POST("/user/setAvatar")
    Call<GetImagesInfo> setAvatar(@Query("SN_API") String SN_API,@Part("avatar\"; filename=\"avatar.jpg") RequestBody avatar);

    /**
     * This uses the same embedded-filename trick as setAvatar, under the part name "background".
     */
    @Multipart
    @POST("/user/setBackground")
    Call<GetImagesInfo> upLoadCover(@Query("SN_API") String SN_API,@Part("background\"; filename=\"background.jpg") RequestBody background);

    /**
     * SN_API identifies the user, so no old password is sent, unlike changePassword.
     */
    @FormUrlEncoded
    @POST("/user/setPassword")
    Call<GetLoginInfoResponse> setPassword(@Field("SN_API") String SN_API,@Field("password") String password);

    /**
     * fid fills the path and the request carries no token.
     */
    @GET("/1.0/forums/{fid}/basic_info")
    Call<GetGroupInfoNewResponse> getGroupInfoNew(@Path("fid") String fid);

    /**
     * This returns the contact list that deleteContacts and getFriendContactGetData address by id.
     */
    @FormUrlEncoded
    @POST("/friendContact/getContacts")
    Call<GetCircleAddress> getContacts(@Field("SN_API") String SN_API);

    /**
     * The form POST counterpart of getindustrydynamicNew, with paging as a form field.
     */
    @FormUrlEncoded
    @POST("/dynamic/industry")
    Call<GetDynamicInfo> getindustrydynamic(@Field("SN_API") String SN_API, @Field("page") String page);

    /**
     * The id and SN_API are sent as form fields, and the reply decodes into GetDynamicDetailInfo.
     */
    @FormUrlEncoded
    @POST("/dynamic/detail")
    Call<GetDynamicDetailInfo> getIndustryDynamicDetail(
            @Field("SN_API") String SN_API, @Field("id") String id);

    /**
     * The uid selects whose posts, and page moves through them.
     */
    @FormUrlEncoded
    @POST("/dynamic/personal")
    Call<GetPersonalDynamicInfo> getPersonalDynamicInfo(
            @Field("SN_API") String SN_API, @Field("uid") String uid, @Field("page") String page);

    /**
     * Only SN_API and page are sent, so the set of friends is chosen by the session.
     */
    @FormUrlEncoded
    @POST("/dynamic/friend")
    Call<GetFriendsInfo> getFriendsDynamic(
            @Field("SN_API") String SN_API, @Field("page") String page);

    /**
     * This method and getSearchGroup build identical requests to /search/index. Only the type
     * value passed distinguishes what is searched, and both decode into GetSearchDynamicInfo.
     */
    @FormUrlEncoded
    @POST("/search/index")
    Call<GetSearchDynamicInfo> getSearchIndustryDynamic(
            @Field("SN_API") String SN_API, @Field("keyword") String keyword, @Field("page") String page, @Field("type") String type);


    /**
     * This builds the same request as getSearchIndustryDynamic.
     */
    @FormUrlEncoded
    @POST("/search/index")
    Call<GetSearchDynamicInfo> getSearchGroup(
            @Field("SN_API") String SN_API, @Field("keyword") String keyword, @Field("page") String page, @Field("type") String type);

    /**
     * Every value goes in the URL query of an empty-bodied POST, and null values are skipped.
     * Passing null for sub_type, link and title gives the same request as the four-argument
     * overload below.
     */
    @POST("/dynamic/publish")
    Call<BaseResponse> getDynamicPublish(
            @Query("SN_API") String SN_API, @Query("content") String content, @Query("images") String images, @Query("gid") String gid, @Query("sub_type") String sub_type, @Query("link") String link, @Query("title") String title);

    /**
     * This sends the images string in the URL query too, so its length adds to the URL.
     */
    @POST("/dynamic/publish")
    Call<BaseResponse> getDynamicPublish(
            @Query("SN_API") String SN_API, @Query("content") String content, @Query("images") String images, @Query("gid") String gid);

    /**
     * This is a form-body version with no images parameter, posted to the same publish path.
     */
    @FormUrlEncoded
    @POST("/dynamic/publish")
    Call<BaseResponse> getDynamicTextPublish(@Field("SN_API") String SN_API, @Field("content") String content, @Field("gid") String gid);
    @FormUrlEncoded
    @POST("/dynamic/publish")
    Call<BaseResponse> getDynamicTextPublishNew(@Field("SN_API") String SN_API, @Field("content") String content, @Query("gid") String gid, @Field("forum_id") String forum_id, @Query("sub_type") String sub_type);

    /**
     * This path has no leading slash, unlike the other /dynamic paths, so it resolves under the
     * base URL's path. It shares its name with the three-argument cancelPraise above.
     */
    @FormUrlEncoded
    @POST("dynamic/cancelPraise")
    Call<BaseResponse> cancelPraise(
            @Field("SN_API") String SN_API, @Field("did") String did);


    /**
     * This sends the reply id as a form field. The overload below puts SN_API in a header and
     * sends type and advert_id.
     */
    @FormUrlEncoded
    @POST("/dynamic/deleteReply")
    Call<BaseResponse> getDeleteCommentInfo(
            @Field("SN_API") String SN_API, @Field("id") String id);

    /**
     * The same path as the overload above, but SN_API travels as an HTTP header, not a form field.
     */
    @FormUrlEncoded
    @POST("/dynamic/deleteReply")
    Call<BaseResponse> getDeleteCommentInfo(
            @Header("SN_API")  String SN_API, @Field("type") String type, @Field("advert_id") String advert_id);

    /**
     * This uses the same embedded filename trick as setAvatar, under the part name "image".
     */
    @Multipart
    @POST("/dynamic/upload")
    Call<GetImagesInfo> upLoadImages(
            @Query("SN_API") String SN_API,@Part("image\"; filename=\"image.jpg") RequestBody file);

    /**
     * This deletes by did, the same key cancelPraise(SN_API, did) uses.
     */
    @FormUrlEncoded
    @POST("/dynamic/delete")
    Call<BaseResponse> deleteDynamicDetail(
            @Field("SN_API") String SN_API,@Field("did") String did);

    /**
     * This returns the session's industry choice, which getCommitIndustryInfo updates.
     */
    @FormUrlEncoded
    @POST("/dynamic/myIndustry")
    Call<GetIndustryInfo> getIndustrySelector(@Field("SN_API") String SN_API);

    /**
     * A GET with no session token. It reads the industry type list.
     */
    @GET("/1.0/user/industry_types")
    Call<Industry> getIndustrys();

    /**
     * The chosen industry is one form field. Its format must match what getIndustrySelector
     * returns.
     */
    @FormUrlEncoded
    @POST("/dynamic/selectIndustry")
    Call<BaseResponse> getCommitIndustryInfo(@Field("SN_API") String SN_API, @Field("industry") String industry);

    /**
     * Only SN_API is sent, so the session decides whose groups come back.
     */
    @FormUrlEncoded
    @POST("/group/myGroup")
    Call<GetMyGroupInfo> getmyGroup(@Field("SN_API") String SN_API);

    /**
     * This is keyed by gid, the same id the group membership calls below take.
     */
    @FormUrlEncoded
    @POST("/group/getInfo")
    Call<GetGroupInfoResponse> getGroupInfo(@Field("SN_API") String SN_API, @Field("gid") String gid);

    /**
     * This shares its name with the overload below, which sends SN_API as a header to
     * /1.0/statuses/comments and decodes into CommentsID. This one is form-only.
     */
    @FormUrlEncoded
    @POST("/dynamic/reply")
    Call<GetCommentsResponse> getReplyComment(@Field("SN_API") String SN_API, @Field("did") String did, @Field("uid") String uid, @Field("name") String name, @Field("content") String content);

    /**
     * SN_API goes in a header, and type and advert_id name the target. The other fields match the
     * overload above.
     */
    @FormUrlEncoded
    @POST("/1.0/statuses/comments")
    Call<CommentsID> getReplyComment(@Header("SN_API") String SN_API,@Field("type") String type, @Field("advert_id") String advert_id, @Field("uid") String uid, @Field("name") String name, @Field("content") String content);

    /**
     * getGroupMembers below sends the identical request. This one decodes into
     * GetGroupMembersResponse, the other into GetGroupMembersInfo.
     */
    @FormUrlEncoded
    @POST("/group/members")
    Call<GetGroupMembersResponse> getMembers(@Field("SN_API") String SN_API, @Field("gid") String gid);

    /**
     * The same request as getMembers, parsed into a different type.
     */
    @FormUrlEncoded
    @POST("/group/members")
    Call<GetGroupMembersInfo> getGroupMembers(@Field("SN_API") String SN_API, @Field("gid") String gid);

    /**
     * This shares its name with the three-argument getZanDatas above but posts to /dynamic/praise
     * with did.
     */
    @FormUrlEncoded
    @POST("/dynamic/praise")
    Call<BaseResponse> getZanDatas(
            @Field("SN_API") String SN_API, @Field("did") String did);


    /**
     * Only SN_API is sent, so the recommendations depend on the session alone.
     */
    @FormUrlEncoded
    @POST("/group/recommend")
    Call<GetGroupRecommendResponse> getGroupList(
            @Field("SN_API") String SN_API);

    /**
     * This takes the same two fields as groupQuit below and differs only in path.
     */
    @FormUrlEncoded
    @POST("/group/disband")
    Call<BaseResponse>groupDisband(
            @Field("SN_API") String SN_API, @Field("gid") String gid);

    /**
     * The same SN_API and gid pair as groupDisband.
     */
    @FormUrlEncoded
    @POST("/group/quit")
    Call<BaseResponse> groupQuit(
            @Field("SN_API") String SN_API, @Field("gid") String gid);

    @POST("/group/apply")
    @FormUrlEncoded
    Call<BaseResponse> groupApply(
            @Field("SN_API") String SN_API, @Field("gid") String gid);


    /**
     * gids carries several group ids in one form field, unlike groupApply's single gid.
     */
    @FormUrlEncoded
    @POST("/group/multiApply")
    Call<BaseResponse> groupMultiApply(
            @Field("SN_API") String SN_API, @Field("gids") String gids);

    /**
     * This decodes into the same GetGroupAppluListResponse as applyList, so the caller can read a
     * list back after approving.
     */
    @FormUrlEncoded
    @POST("/group/agree")
    Call<GetGroupAppluListResponse> agree(
            @Field("SN_API") String SN_API,
            @Field("gid") String gid, @Field("uids") String uids);

    /**
     * This lists the applications that agree then approves by uid.
     */
    @FormUrlEncoded
    @POST("/group/applyList")
    Call<GetGroupAppluListResponse> applyList(
            @Field("SN_API") String SN_API, @Field("gid") String gid);

    /**
     * Paging is by page, with gid selecting the group.
     */
    @FormUrlEncoded
    @POST("/group/dynamic")
    Call<GetCircleDynamicInfo> getGroupDynamic(
            @Field("SN_API") String SN_API, @Field("gid") String gid, @Field("page") String page);

    /**
     * The gid and uid are both Strings, so a swapped pair compiles. The same holds for setAdmin
     * and unsetAdmin.
     */
    @FormUrlEncoded
    @POST("/group/tickMember")
    Call<BaseResponse> tickMember(
            @Field("SN_API") String SN_API, @Field("gid") String gid, @Field("uid") String uid);

    /**
     * This uses the same three fields as tickMember.
     */
    @FormUrlEncoded
    @POST("/group/setAdmin")
    Call<BaseResponse> setAdmin(
            @Field("SN_API") String SN_API, @Field("gid") String gid, @Field("uid") String uid);

    /**
     * This reverses setAdmin with the same fields.
     */
    @FormUrlEncoded
    @POST("/group/unsetAdmin")
    Call<BaseResponse> unsetAdmin(
            @Field("SN_API") String SN_API, @Field("gid") String gid, @Field("uid") String uid);

    /**
     * This uses a generic field/value pair like updateField, plus gid for the target group.
     */
    @FormUrlEncoded
    @POST("/group/setInfo")
    Call<BaseResponse> setGroupInfo(
            @Field("SN_API") String SN_API, @Field("field") String field, @Field("value") String value, @Field("gid") String gid);

    /**
     * This deletes by the contact id returned from getContacts.
     */
    @FormUrlEncoded
    @POST("/friendContact/delete")
    Call<BaseResponse> deleteContacts(
            @Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * The friendTab label endpoints below sit beside the 1.0 friendship/tags calls further down.
     * getTabs and getTags both decode into GetMyLabletInfo.
     */
    @FormUrlEncoded
    @POST("/friendTab/getTabs")
    Call<GetMyLabletInfo> getTabs(
            @Field("SN_API") String SN_API);

    /**
     * Only the label name is sent, and the reply is a plain BaseResponse.
     */
    @FormUrlEncoded
    @POST("/friendTab/addTab")
    Call<BaseResponse> addTab(
            @Field("SN_API") String SN_API, @Field("name")String name);

    /**
     * This takes the id of an existing label plus its new name.
     */
    @FormUrlEncoded
    @POST("/friendTab/editTab")
    Call<BaseResponse> editTab(
            @Field("SN_API") String SN_API, @Field("id")String id, @Field("name")String name);

    /**
     * This deletes by label id.
     */
    @FormUrlEncoded
    @POST("/friendTab/deleteTab")
    Call<BaseResponse> deleteTab(
            @Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * tabs holds the label ids for friend_uid as a single string, with user_type sent alongside.
     */
    @FormUrlEncoded
    @POST("/friendTab/setTab")
    Call<BaseResponse> setTab(
            @Field("SN_API") String SN_API,@Field("user_type") String user_type, @Field("tabs")String tabs,@Field("friend_uid")String friend_uid);

    /**
     * This reads one contact by the id from getContacts.
     */
    @FormUrlEncoded
    @POST("/friendContact/getData")
    Call<GetFriendContactGetData> getFriendContactGetData(
            @Field("SN_API") String SN_API, @Field("id")String id);


    /**
     * The fixed query string after "appapi.php" stays in the URL, and the form fields go in the
     * body. The c and a values select the action.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=collect&a=add")
    Call<BaseResponse> getCollectAdd(@Field("SN_API") String SN_API,@Field("mol_id") String mol_id);

    /**
     * This sends the same fields as getCollectAdd, with only a different a value.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=collect&a=check")
    Call<GetCollectCheckInfo> getCollectCheck(@Field("SN_API") String SN_API,@Field("mol_id") String mol_id);

    /**
     * cancleCollect below sends an identical request. This one decodes into GetCollectCancleInfo,
     * the other into BaseResponse.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=collect&a=cancel")
    Call<GetCollectCancleInfo> getCollectCancle(@Field("SN_API") String SN_API,@Field("mol_id") String mol_id);

    /**
     * The same request as getCollectCancle, read only as BaseResponse.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=collect&a=cancel")
    Call<BaseResponse> cancleCollect(@Field("SN_API") String SN_API,@Field("mol_id") String mol_id);


    /**
     * This sends only SN_API and page, with no keyword.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=search&a=index")
    Call<GetWikiHotSearchInfo> getSearchHot(
            @Field("SN_API") String SN_API,@Field("page") String page);

    /**
     * page is sent before keyword, and both are Strings, so the compiler cannot catch a swap.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=search&a=result_21")
    Call<GetWikiSearchInfoResponse> getSearchDict(
            @Field("SN_API") String SN_API, @Field("page") String page,@Field("keyword") String keyword);

    /**
     * This is keyed by mol_id like the other appapi.php calls.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=cas&a=index")
    Call<GetWikiIndexInfo> getFindWikiItems(@Field("SN_API") String SN_API,@Field("mol_id") String mol_id);

    /**
     * All eight values are Strings in a fixed order. A null one is left out of the body.
     */
    @FormUrlEncoded
    @POST("/friendContact/add")
    Call<BaseResponse> getFriendContactAdd(
            @Field("SN_API") String SN_API,@Field("realname") String realname,
            @Field("mobile") String mobile, @Field("company") String company,
            @Field("position") String position, @Field("region") String region,
            @Field("address") String address, @Field("tabs") String tabs);

    /**
     * id is inserted second, and the rest follow getFriendContactAdd's order.
     */
    @FormUrlEncoded
    @POST("/friendContact/edit")
    Call<BaseResponse> getFriendContactEdit(
            @Field("SN_API") String SN_API, @Field("id") String id,@Field("realname") String realname,
            @Field("mobile") String mobile, @Field("company") String company,
            @Field("position") String position, @Field("region") String region,
            @Field("address") String address, @Field("tabs") String tabs);

    /**
     * Only SN_API is sent, and the reply carries configuration data.
     */
    @FormUrlEncoded
    @POST("/info/client_config")
    Call<GetClientConfig> getClientConfig(@Field("SN_API") String SN_API);

    //custom
    @FormUrlEncoded
    @POST("/custom/companySearch")
    Call<GetSearchClientInfo> getCreateClientInfo(@Field("SN_API") String SN_API,
                                                  @Field("name") String name,
                                                  @Field("page") String page);

    /**
     * getCustomRegionsf below sends the same request. This one decodes into GetCustomRegions, the
     * other into ProvinceResponse.
     */
    @FormUrlEncoded
    @POST("/custom/getRegions")
    Call<GetCustomRegions> getCustomRegions(@Field("SN_API") String SN_API,
                                            @Field("level") String level,
                                            @Field("region_id") String region_id);

    /**
     * This is identical on the wire to getCustomRegions.
     */
    @FormUrlEncoded
    @POST("/custom/getRegions")
    Call<ProvinceResponse> getCustomRegionsf(@Field("SN_API") String SN_API,
                                            @Field("level") String level,
                                            @Field("region_id") String region_id);

    /**
     * The cas value is the only lookup key.
     */
    @FormUrlEncoded
    @POST("/custom/getNameByCas")
    Call<GetCasInfo> getNameByCas(@Field("SN_API") String SN_API,
                                  @Field("cas") String cas);

    /**
     * The form key is camel-case clientId, unlike the snake_case keys of most form calls here.
     */
    @FormUrlEncoded
    @POST("/custom/contacts")
    Call<GetSearchInduiryContactsInfo> getSearchContactsInfo(@Field("SN_API") String SN_API,
                                                             @Field("clientId") String clientId);

    //buyGoodsController

    @FormUrlEncoded
    @POST("/buyGoods/add")
    Call<GetBuyGoodsAdd> getBuyGoodsAdd(@Field("SN_API") String SN_API, @Field("name") String name,
                                         @Field("cas") String cas,@Field("spec_count") String spec_count,
                                         @Field("spec_unit") String spec_unit,@Field("spec_package") String spec_package,
                                         @Field("buy_count") String buy_count,@Field("buy_unit") String buy_unit,
                                         @Field("buy_package") String buy_package,@Field("expire_date") String expire_date,
                                         @Field("info") String info, @Field("purity") String purity,
                                         @Field("province") String province,@Field("city") String city,
                                         @Field("address") String address,@Field("goods_id") String goods_id,
                                         @Field("buy_type") String buy_type);

    /**
     * This sends seventeen String fields. It adds id and has no goods_id, unlike the add call.
     * Because every parameter is a String, a misplaced argument compiles, and a null one is left
     * out of the body, not cleared.
     */
    @FormUrlEncoded
    @POST("/buyGoods/edit")
    Call<GetBuyGoodsAdd> getBuyGoodsEit(@Field("SN_API") String SN_API, @Field("id") String id,@Field("name") String name,
                                         @Field("cas") String cas,@Field("spec_count") String spec_count,
                                         @Field("spec_unit") String spec_unit,@Field("spec_package") String spec_package,
                                         @Field("buy_count") String buy_count,@Field("buy_unit") String buy_unit,
                                         @Field("buy_package") String buy_package,@Field("expire_date") String expire_date,
                                         @Field("info") String info, @Field("purity") String purity,
                                         @Field("province") String province,@Field("city") String city,
                                         @Field("address") String address,@Field("buy_type") String buy_type);

    /**
     * type is sent with the id, so one path serves more than one collect action.
     */
    @FormUrlEncoded
    @POST("/buyGoods/collect")
    Call<BaseResponse> buyGoodsCollect(@Field("SN_API") String SN_API,@Field("id") String id,@Field("type") String type);

    /**
     * This takes the same two fields as buyGoodsCancel and differs only in path.
     */
    @FormUrlEncoded
    @POST("/buyGoods/delete")
    Call<BaseResponse> buyGoodsDelete(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * The same shape as buyGoodsDelete.
     */
    @FormUrlEncoded
    @POST("/buyGoods/cancel")
    Call<BaseResponse> buyGoodsCancel(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * Only SN_API is sent, and the reply supplies the option lists for the buy forms.
     */
    @FormUrlEncoded
    @POST("/buyGoods/getOptions")
    Call<GetBuyGoodsGetOptions> getBuyGoodsGetOptions(@Field("SN_API") String SN_API);

    /**
     * The reply is read as GetExternalInquiryDetailsInfo, not a buyGoods-named type.
     */
    @FormUrlEncoded
    @POST("/buyGoods/detail")
    Call<GetExternalInquiryDetailsInfo> getGoodsDetail(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * A null keyword drops that field, so the same call also lists without filtering.
     */
    @FormUrlEncoded
    @POST("/buyGoods/lists")
    Call<GetGoodsList> getGoodsList(@Field("SN_API") String SN_API,@Field("page") String page,
                                    @Field("keyword") String keyword );

    /**
     * This reads one record by id in the GetBuyGoodsGetData shape.
     */
    @FormUrlEncoded
    @POST("/buyGoods/getData")
    Call<GetBuyGoodsGetData> getBuyGoodsGetData(@Field("SN_API") String SN_API, @Field("id")String id);


    /**
     * This shares its name with the map-based getGoodsCollect above, which hits
     * /1.0/favorites/goods. This one form-posts to /buyGoods/myCollect.
     */
    @FormUrlEncoded
    @POST("/buyGoods/myCollect")
    Call<GetMyFollowInquiryList> getGoodsCollect(@Field("SN_API") String SN_API,@Field("page") String page);

    /**
     * status filters the list. A null status omits the field.
     */
    @FormUrlEncoded
    @POST("/buyGoods/my")
    Call<GetMyInquiryList> getMyGoodsInquiryList(@Field("SN_API") String SN_API,@Field("page") String page,
                                                 @Field("status") String status);

    //mainBuy
    @FormUrlEncoded
    @POST("/custom/mainBuyGoodsData")
    Call<GetMainBuyGoodsDetail> getMainBuyDetail(@Field("SN_API") String SN_API,@Field("id") String id);

    //goodsPrice
    @FormUrlEncoded
    @POST("/goodsPrice/add")
    Call<BaseResponse> getGoodsPriceAdd(@Field("SN_API") String SN_API, @Field("buy_id") String buy_id,
                                         @Field("spec_count") String spec_count, @Field("spec_unit") String spec_unit,
                                         @Field("spec_package") String spec_package, @Field("sell_count") String sell_count,
                                         @Field("sell_unit") String sell_unit, @Field("sell_package") String sell_package,
                                         @Field("purity") String purity, @Field("period") String period,
                                         @Field("brand") String brand, @Field("price") String price,
                                         @Field("info") String info);

    /**
     * buy_id narrows the received prices, and page sets the page.
     */
    @FormUrlEncoded
    @POST("/goodsPrice/receive")
    Call<GetMyReceivePriceList> getMyGoodsPriceReceive(@Field("SN_API") String SN_API,
                                                       @Field("page") String page,@Field("buy_id") String buy_id);


    /**
     * A v2 GET driven entirely by the query map.
     */
    @GET("/v2/user_quotation/get_list")
    Call<GetMyPriceList> getMyGoodsPriceList(@QueryMap Map<String, String> body);

    /**
     * This reads one price record by id.
     */
    @FormUrlEncoded
    @POST("/goodsPrice/detail")
    Call<GetExternalPriceDetailsInfo> goodsPriceDetail(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * Accept, reject and cancel below all send SN_API and id in the same shape and differ only in
     * path.
     */
    @FormUrlEncoded
    @POST("/goodsPrice/accept")
    Call<BaseResponse> buyGoodsPriceAccept(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * The same fields as buyGoodsPriceAccept.
     */
    @FormUrlEncoded
    @POST("/goodsPrice/reject")
    Call<BaseResponse> buyGoodsPriceReject(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * The same fields as buyGoodsPriceAccept.
     */
    @FormUrlEncoded
    @POST("/goodsPrice/cancel")
    Call<BaseResponse> buyGoodsPriceCancel(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * This and the next seven calls post SN_API and mol_id to the same script. They change only
     * the fixed a value in the URL and the section-specific response type.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=basic")
    Call<GetMoldataBasicInfo> getMoldataBasic(@Field("SN_API") String SN_API,
                                              @Field("mol_id") String mol_id);
    /**
     * The same request shape as getMoldataBasic, with a=physical.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=physical")
    Call<GetMoldataPhysicalInfo> getMoldataPhysical(@Field("SN_API") String SN_API,
                                              @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=customs.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=customs")
    Call<GetMoldataCustomsInfo> getMoldataCustoms(@Field("SN_API") String SN_API,
                                                    @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=secure.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=secure")
    Call<GetMoldataSecureInfo> getMoldataSecure(@Field("SN_API") String SN_API,
                                                    @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=msds.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=msds")
    Call<GetMoldataMsdsInfo> getMoldataMsds(@Field("SN_API") String SN_API,
                                                    @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=synthetic.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=synthetic")
    Call<GetMoldataSyntheticInfo> getMoldataSynthetic(@Field("SN_API") String SN_API,
                                                          @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=stream.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=stream")
    Call<GetMoldataStreamInfo> getMoldataStream(@Field("SN_API") String SN_API,
                                                @Field("mol_id") String mol_id);
    /**
     * The same request shape, with a=toxic.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=moldata&a=toxic")
    Call<GetMoldataToxicInfo> getMoldataToxic(@Field("SN_API") String SN_API,
                                              @Field("mol_id") String mol_id);


    /**
     * v2/goods/publish 销售信息
     */
    @POST("v2/goods/publish")
    Call<RequestPublicDataResponse> getGoodsPublishNew(@Query("name") String name,
                                                       @Query("cas") String cas,
                                                       @Query("spec_count") String spec_count,
                                                       @Query("spec_unit") String spec_unit,
                                                       @Query("price_unit") String price_unit,
                                                       @Query("spec_package") String spec_package,
                                                       @Query("purity") String purity,
                                                       @Query("brand") String brand,
                                                       @Query("price") String price,
                                                       @Query("product_level") String product_level,
                                                       @Query("period") String period,
                                                       @Query("info") String info,
                                                       @Query("country") String country,
                                                       @Query("province") String province,
                                                       @Query("city") String city,
                                                       @Query("is_add") String is_add,
                                                       @Query("id") String id,
                                                       @Query("SN_API") String SN_API,
                                                       @Query("images") String images);

    /**
     * v2/goods/publish 销售信息
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @POST("v2/goods/publish")
    Call<RequestPublicDataResponse> getGoodsPublishNew(@Field("name") String name,
                                                       @Field("cas") String cas,
                                                       @Field("spec_count") String spec_count,
                                                       @Field("spec_unit") String spec_unit,
                                                       @Field("price_unit") String price_unit,
                                                       @Field("spec_package") String spec_package,
                                                       @Field("purity") String purity,
                                                       @Field("brand") String brand,
                                                       @Field("price") String price,
                                                       @Field("product_level") String product_level,
                                                       @Field("period") String period,
                                                       @Field("info") String info,
                                                       @Field("country") String country,
                                                       @Field("province") String province,
                                                       @Field("city") String city,
                                                       @Field("is_add") String is_add,
                                                       @Field("id") String id,
                                                       @Field("SN_API") String SN_API);

    /**
     * The down field is sent as given, and its meaning is decided by the server.
     */
    @FormUrlEncoded
    @POST("/goods/upDown")
    Call<BaseResponse> getGoodsUpDown(@Field("SN_API") String SN_API, @Field("id")String id,@Field("down")String down);

    /**
     * goodsDelete further down sends the identical request and also returns BaseResponse.
     */
    @FormUrlEncoded
    @POST("/goods/delete")
    Call<BaseResponse> getGoodsDelete(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * This reads one goods record by id, and the reply decodes into GetGoodsGetData.
     */
    @FormUrlEncoded
    @POST("/goods/getData")
    Call<GetGoodsGetData> getGoodsGetData(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * This is keyed by id like getGoodsGetData, but decodes into the detail type.
     */
    @FormUrlEncoded
    @POST("/goods/detail")
    Call<GetProductDetailInfo> GetProductDetailInfo(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * page and goods_id are both Strings, placed in that order.
     */
    @FormUrlEncoded
    @POST("/goods/receive")
    Call<GetProductInquiryList> GetProductInquiryList(@Field("SN_API") String SN_API, @Field("page")String page,@Field("goods_id")String goods_id);

    /**
     * This pages through collected goods with SN_API and page.
     */
    @FormUrlEncoded
    @POST("/goods/myCollect")
    Call<GetMyFollowQuoteList> getGoodsMyCollect(@Field("SN_API") String SN_API,@Field("page") String page);

    /**
     * Only SN_API is sent, and the reply holds the option lists for goods forms.
     */
    @FormUrlEncoded
    @POST("/goods/getOptions")
    Call<GetGoodsGetOptions> getGoodsGetOptions(@Field("SN_API") String SN_API);

    /**
     * Text values go in the URL query and only the PartMap is in the multipart body. Each map key
     * becomes a part name, and each RequestBody's media type its Content-Type. An empty map makes
     * OkHttp's multipart builder throw, because a multipart body needs at least one part.
     */
    @Multipart
    @POST("/goods/publish")
    Call<GetGoodsPublish> getGoodsPublish(@Query("SN_API") String SN_API,
                                          @Query("name") String name,
                                          @Query("cas") String cas,
                                          @Query("purity") String purity,
                                          @Query("spec_count") String spec_count,
                                          @Query("spec_unit") String spec_unit,
                                          @Query("spec_package") String spec_package,
                                          @Query("brand") String brand,
                                          @Query("price") String price,
                                          @Query("info") String info,
                                          @Query("province") String province,
                                          @Query("city") String city,
                                          @PartMap Map<String, RequestBody> body,
                                          @Query("is_add") String is_add,
                                          @Query("id") String id, @Query("category") String category,
                                          @Query("price_unit") String price_unit,
                                          @Query("product_level") String product_level,
                                          @Query("address") String address);

    /**
     * This is the form-encoded counterpart on the same path. Images travel as one String field, so
     * no multipart body is built and an empty image set needs no parts.
     */
    @FormUrlEncoded
    @POST("/goods/publish")
    Call<GetGoodsPublish> getGoodsPublishText(@Field("SN_API") String SN_API,
                                          @Field("name") String name,
                                          @Field("cas") String cas,
                                          @Field("purity") String purity,
                                          @Field("spec_count") String spec_count,
                                          @Field("spec_unit") String spec_unit,
                                          @Field("spec_package") String spec_package,
                                          @Field("brand") String brand,
                                          @Field("price") String price,
                                          @Field("info") String info,
                                          @Field("province") String province,
                                          @Field("city") String city,
                                          @Field("images") String images,
                                          @Field("is_add") String is_add,
                                          @Field("id") String id, @Field("category") String category,
                                          @Field("price_unit") String price_unit,
                                          @Field("product_level") String product_level,
                                          @Field("address") String address);

    /**
     * isSelf is sent under the form key is_self.
     */
    @FormUrlEncoded
    @POST("/download/app")
    Call<BaseResponse> QRCodeApply(@Field("SN_API") String SN_API, @Field("uid") String uid,@Field("is_self") String isSelf);
    
    /**
     * This refreshes by id with the same two fields as goodsDelete.
     */
    @FormUrlEncoded
    @POST("/goods/refresh")
    Call<BaseResponse> goodsRefresh(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * Like buyGoodsCollect, it sends a type along with the id.
     */
    @FormUrlEncoded
    @POST("/goods/collect")
    Call<BaseResponse> goodsCollect(@Field("SN_API") String SN_API,@Field("id") String id,@Field("type") String type);

    /**
     * The same request as getGoodsDelete.
     */
    @FormUrlEncoded
    @POST("/goods/delete")
    Call<BaseResponse> goodsDelete(@Field("SN_API") String SN_API, @Field("id")String id);

    /**
     * This sends ten form fields. Any filter passed as null is left out of the body, not sent
     * empty.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=search&a=getSuppliers")
    Call<GetSupplierListInfo> getSupplierListInfo(@Field("SN_API") String SN_API,
                                                  @Field("mol_id") String mol_id,
                                                  @Field("page") String page,
                                                  @Field("order") String order,
                                                  @Field("region_id") String region_id,
                                                  @Field("supply_type") String supply_type,
                                                  @Field("specs") String specs,
                                                  @Field("has_price") String has_price,
                                                  @Field("ignore") String ignore,
                                                  @Field("filter_valid") String filter_valid);
    //QRcard
    @FormUrlEncoded
    @POST("/appapi.php?c=other&a=card")
    Call<GetSupplierInfo> getSupplierCard(@Field("SN_API") String SN_API,
                                          @Field("store_id") String store_id);
    /**
     * Only SN_API is sent, and the reply decodes into GetRegionsInfoResponse.
     */
    @FormUrlEncoded
    @POST("/user/getRegions")
    Call<GetRegionsInfoResponse> getRegions(@Field("SN_API") String SN_API);

    /**
     * The reply decodes into GetIndustryInfoResponse.
     */
    @FormUrlEncoded
    @POST("/user/getOptions")
    Call<GetIndustryInfoResponse> getOptions(@Field("SN_API") String SN_API);

    /**
     * Only SN_API is sent, so the card returned belongs to the session's user.
     */
    @FormUrlEncoded
    @POST("/user/myQrCard")
    Call<GetMyQrCardInfo> myQrCard(@Field("SN_API") String SN_API);

    /**
     * The overload below adds keyword. Passing null there yields exactly this request, because
     * null fields are skipped.
     */
    @FormUrlEncoded
    @POST("/user/getUserColleague")
    Call<GetMyFriendResponse> getMyColleague(@Field("SN_API") String SN_API);

    /**
     * This is the filtered form of getMyColleague.
     */
    @FormUrlEncoded
    @POST("/user/getUserColleague")
    Call<GetMyFriendResponse> getMyColleague(@Field("SN_API") String SN_API, @Field("keyword") String keyword);

    /**
     * uid selects the store owner.
     */
    @FormUrlEncoded
    @POST("/user/storeInfo")
    Call<GetShopInfoResponse> getStoreInfo(@Field("SN_API") String SN_API, @Field("uid") String uid);

    /**
     * This sends the same two fields as getUserInfo below, but decodes into GetFriendInfoResponse.
     */
    @FormUrlEncoded
    @POST("/friend/getInfo")
    Call<GetFriendInfoResponse> getInfo(@Field("SN_API") String SN_API, @Field("uid") String uid);
    /**
     * The same fields as getInfo, sent to /friend/getUserInfo and read as GetUserInfo.
     */
    @FormUrlEncoded
    @POST("/friend/getUserInfo")

    Call<GetUserInfo> getUserInfo(@Field("SN_API") String SN_API, @Field("uid") String uid);

    /**
     * This shares its name with the GET overload below, which reads chat-user info by path. This
     * one form-posts a remark.
     */
    @FormUrlEncoded
    @POST("/friend/remark")
    Call<GetMyFriendResponse> remark(@Field("SN_API") String SN_API, @Field("friend_uid") String friend_uid, @Field("remark") String remark);

    /**
     * A GET with the chat uid in the path, decoding into RemarkResponse.
     */
    @GET("/1.0/chat/users/{chat_uid}/info")
    Call<RemarkResponse> remark(@Header("Auth-Basic-Token") String basicToken, @Path("chat_uid") String chatUid);

    /**
     * A PUT whose values travel in the URL query, with an empty body. A null name, description or
     * card is omitted.
     */
    @PUT("/1.0/chat/users/{chat_uid}/info")
    Call<GetMyFriendResponse> remarkNew(@Header("Auth-Basic-Token") String basicToken, @Path("chat_uid") String chatUid,
                                        @Query("name") String name, @Query("description") String description,
                                        @Query("card") String card);

    /**
     * type comes before SN_API here, the reverse of most form calls, so positional arguments must
     * follow this order.
     */
    @FormUrlEncoded
    @POST("/verify/info")
    Call<GetVerifyInfoResponse> info(@Field("type")String type, @Field("SN_API") String SN_API);

    /**
     * This uses the embedded-filename part name, giving filename pic.jpg. SN_API and type go in
     * the URL query.
     */
    @Multipart
    @POST("/verify/submit")
    Call<GetImagesInfo> submit(@Query("SN_API") String SN_API, @Query("type") String type, @Part("pic\"; filename=\"pic.jpg") RequestBody file);

    /**
     * realname and id_card go in the URL query, and the picture goes in the single named part.
     */
    @Multipart
    @POST("/verify/storeApply")
    Call<GetImagesInfo> storeApply(@Query("SN_API") String SN_API, @Query("realname") String realname, @Query("id_card") String id_card, @Part("pic\"; filename=\"pic.jpg") RequestBody file);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/verify/cancelApply")
    Call<BaseResponse> storeCancelApply(@Field("SN_API") String SN_API);

    /**
     * type, source_id and content describe the report. All are Strings, in that order.
     */
    @FormUrlEncoded
    @POST("/other/report")
    Call<BaseResponse> getWhistleBlowing(@Field("SN_API") String SN_API,@Field("type") String type,@Field("source_id") String source_id,@Field("content") String content);

    /**
     * A form POST to the same path that getOtherBannerNew reads with GET and a position query.
     */
    @FormUrlEncoded
    @POST("/other/banner")
    Call<GetOtherBanner> getOtherBanner(@Field("SN_API") String SN_API);

    /**
     * The Content-Type header is sent on a bodyless GET. A null position drops the query
     * parameter.
     */
    @GET("/other/banner")
    @Headers("Content-Type: application/json;charset=UTF-8")
    Call<GetOtherBanner> getOtherBannerNew(@Query("position") String position);

    /**
     * clientType is a String here, sent as a form field.
     */
    @FormUrlEncoded
    @POST("/other/version")
    Call<GetVersionResponse> getVersion(@Field("SN_API") String SN_API, @Field("clientType") String clientType);

    /**
     * Only SN_API is sent, and the reply uses the same GetLorderelServerInfo type as the /other
     * info pages at the top.
     */
    @FormUrlEncoded
    @POST("/other/storeProtocol")
    Call<GetLorderelServerInfo> storeProtocol(@Field("SN_API") String SN_API);

    /**
     * The int parameters are written as decimal text, so cid 1, page 2 and size 10 become
     * "?cid=1&page=2&size=10". The Observable return type needs the RxJava adapter.
     */
    @GET("/1.0/cms/wx_articles")
    Observable<FindArticleBean> getFindArticleData(@Query("cid") int cid, @Query("page") int page, @Query("size") int size);

    /**
     * This takes no parameters and returns an Observable.
     */
    @GET("/1.0/cms/recommend_suppliers")
    Observable<FindTodaySuggestBean> getTodaySuggestData();

    /**
     * This shares its name with the map-based feedback above. This one form-posts content to
     * /other/feedback and decodes into GetLoginInfoResponse.
     */
    @FormUrlEncoded
    @POST("/other/feedback")
    Call<GetLoginInfoResponse> feedback(@Field("SN_API") String SN_API, @Field("content") String content);

    /**
     * A null filter field drops out of the body, so the same call serves unfiltered queries.
     */
    @FormUrlEncoded
    @POST("/friend/industry")
    Call<GetIndustryResponse> getIndustry(
            @Field("SN_API") String SN_API, @Field("province") String province,@Field("city") String city,@Field("industry_id") String industry_id,@Field("page") String page);

    //Company
    @GET("/1.0/company/search/filter_options")
    Call<SearchCompanyResponse> searchCompanyFilter();

    /**
     * The reply is a JSON array decoded straight into a List, which the converter must support for
     * generic types. This shares its name with the map-based searchCompanyList above.
     */
    @GET("/1.0/company/search/city_options")
    Call<List<SearchCompanyCityResponse>> searchCompanyList();

    /**
     * The map supplies the company key, and null keys or values throw.
     */
    @GET("/1.0/company/basic_info")
    Call<CompanyDetailResponse> getComanyDetail(@QueryMap Map<String, String> body);
    //Contact
    @FormUrlEncoded
    @POST("/info/my")
    Call<GetMyUserInfoResponse> getMyIndex(@Field("SN_API") String SN_API,@Field("is_new") String is_new);

    /**
     * The coordinates are Strings, sent as given with no numeric formatting applied.
     */
    @FormUrlEncoded
    @POST("/friend/nearby")
    Call<GetNearbyResponse> getNearby(
            @Field("SN_API") String SN_API, @Field("lng") String lng,@Field("lat") String lat);

    /**
     * keyword filters the new-friend list. A null keyword omits the field.
     */
    @FormUrlEncoded
    @POST("/friend/newFriends")
    Call<GetNewFriendResponse> getNewFriend(
            @Field("SN_API") String SN_API, @Field("keyword") String keyword);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/friend/myFriend")
    Call<GetMyFriendResponse> getMyFriend(
            @Field("SN_API") String SN_API);

    /**
     * keyword comes before page, and both are Strings.
     */
    @FormUrlEncoded
    @POST("/friend/search")
    Call<GetFriendsSearch> getFriendsSearch(
            @Field("SN_API") String SN_API,@Field("keyword") String keyword,@Field("page") String page);
    /**
     * The Java parameter friendUid is sent as friend_uid.
     */
    @FormUrlEncoded
    @POST("/friend/apply")
    Call<BaseResponse> apply(
            @Field("SN_API") String SN_API, @Field("friend_uid") String friendUid, @Field("msg") String msg);

    /**
     * type accompanies friend_uid, and the reply decodes into GetShieldResponse.
     */
    @FormUrlEncoded
    @POST("/friend/shield")
    Call<GetShieldResponse> shield(
            @Field("SN_API") String SN_API, @Field("friend_uid") String friendUid,@Field("type") String type);

    /**
     * shield is a String flag sent as given.
     */
    @FormUrlEncoded
    @POST("/friend/shieldUser")
    Call<BaseResponse> shieldUser(
            @Field("SN_API") String SN_API, @Field("uid") String uid,@Field("shield") String shield);

    /**
     * This approves by application id, and the result decodes into GetApproveResponse.
     */
    @FormUrlEncoded
    @POST("/friend/approve")
    Call<GetApproveResponse> approve(
            @Field("SN_API") String SN_API, @Field("id") String id);

    /**
     * This removes by the same application id approve takes.
     */
    @FormUrlEncoded
    @POST("/friend/deleteApply")
    Call<GetDelApplyResponse> deleteApply(
            @Field("SN_API") String SN_API, @Field("id") String id);

    /**
     * This is keyed by uid, not by an application id.
     */
    @FormUrlEncoded
    @POST("/friend/delete")
    Call<GetDeleteResponse> delete(
            @Field("SN_API") String SN_API, @Field("uid") String uid);

    /**
     * fuids carries several ids in one field, and applySource is sent as apply_source.
     */
    @FormUrlEncoded
    @POST("/friend/multiApply")
    Call<GetApplyResponse> multiApply(
            @Field("SN_API") String SN_API, @Field("fuids") String fuids,@Field("apply_source") String applySource);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/friend/lastVisit")
    Call<GetLastVisitResponse> getLastVisit(
            @Field("SN_API") String SN_API);

    /**
     * A GET that passes SN_API and the time in the URL query. The Java parameter time is sent as
     * last_view_time.
     */
    @GET("/friend/lastVisitCount")
    Call<LastVisitCountResponse> getCount(
            @Query("SN_API") String SN_API, @Query("last_view_time") String time);


    /**
     * A POST whose values are all in the query string, so the body is empty. fields selects the
     * data returned.
     */
    @POST("/customImage/getOneCustomImage")
    Call<GetPhotosResponse> getPhotos(
            @Query("SN_API") String SN_API, @Query("client_id") String client_id,@Query("fields")  String fields);

    /**
     * A null uid throws, because the path segment is required.
     */
    @GET("/1.0/user/{uid}/black_uids")
    Call<BlackList> getBlackList(@Path("uid") String uid);

    /**
     * The text values go in the query, and the images are the PartMap parts. An empty map fails as
     * in getGoodsPublish, since the multipart body needs a part.
     */
    @Multipart
    @POST("/customImage/setCustomImage")
    Call<BaseResponse> addPhotos(@Query("SN_API") String SN_API,
                                @Query("client_id") String client_id,
                                @Query("client_name") String client_name,
                                @Query("title") String title,
                                @PartMap Map<String, RequestBody> body);

    /**
     * This uses the same layout as addPhotos without client_name.
     */
    @Multipart
    @POST("/customImage/updateImage")
    Call<BaseResponse> updatePhotos(@Query("SN_API") String SN_API,
                                  @Query("client_id") String client_id,
                                  @Query("title") String title,
                                  @PartMap Map<String, RequestBody> body);

    /**
     * This is a form POST keyed by client_id, unlike the query-based getPhotos.
     */
    @FormUrlEncoded
    @POST("/customImage/getMoreCustomImage")
    Call<GetCustomImages> getMoreCustomImage(
            @Field("SN_API") String SN_API, @Field("client_id") String client_id);

    /**
     * This is the text-only form version. sendSignInInfo below posts to the same path as multipart
     * with an image, carrying the same values in the query.
     */
    @FormUrlEncoded
    @POST("/attendance/addAttendance")
    Call<GetUploadLocationInfo> sendSignInTextInfo(@Field("SN_API") String SN_API, @Field("addr_name") String addr_name, @Field("addr_info") String addr_info,
                                         @Field("lng") String lng,@Field("lat") String lat,@Field("type_status") String type_status);

    /**
     * Text values go in the URL query, and the photo is the named image part.
     */
    @Multipart
    @POST("/attendance/addAttendance")
    Call<GetUploadLocationInfo> sendSignInInfo(@Query("SN_API") String SN_API, @Query("addr_name") String addr_name, @Query("addr_info") String addr_info,
                                               @Query("lng") String lng,@Query("lat") String lat,@Query("type_status") String type_status,@Part("image\"; filename=\"image.jpg") RequestBody file);

    //dw Controller
    @FormUrlEncoded
    @POST("/dw/getSellDepts")
    Call<GetSellDeptsInfo> getSellDepts(@Field("SN_API") String SN_API);

    /**
     * month is passed as a String, sent as given.
     */
    @FormUrlEncoded
    @POST("/dw/getDeptUser")
    Call<GetDeptUserInfo> getDeptUser(@Field("SN_API") String SN_API,
                                      @Field("dept_id") String dept_id,
                                      @Field("month") String month);

    /**
     * This reads one visit by id.
     */
    @FormUrlEncoded
    @POST("/dw/visitDetail")
    Call<GetDwVisitDetail> getDwVisitDetail(@Field("SN_API") String SN_API,
                                            @Field("id") String id);

    /**
     * getDwOrder and getDwPersonal share this SN_API, uid and page shape and differ only in path
     * and response type.
     */
    @FormUrlEncoded
    @POST("/dw/dynamic")
    Call<GetDwDynamic> getDwDynamic(@Field("SN_API") String SN_API, @Field("uid") String uid, @Field("page") String page);


    /**
     * The same shape as getDwDynamic.
     */
    @FormUrlEncoded
    @POST("/dw/order")
    Call<GetDwOrder> getDwOrder(@Field("SN_API") String SN_API, @Field("uid") String uid, @Field("page") String page);


    /**
     * order_sn and clientId together select the order. Note the camel-case clientId key.
     */
    @FormUrlEncoded
    @POST("/dw/orderDetail")
    Call<GetDwOrderDetail> getDwOrderDetail(@Field("SN_API") String SN_API,
                                            @Field("order_sn") String order_sn,
                                            @Field("clientId") String clientId);


    /**
     * The same shape as getDwDynamic.
     */
    @FormUrlEncoded
    @POST("/dw/personal")
    Call<GetDwPersonal> getDwPersonal(@Field("SN_API") String SN_API, @Field("uid") String uid, @Field("page") String page);



    //friendController
    @GET("/1.0/friendship/users/{uid}/tags")
    Call<GetMyLabletInfo> getMemberTags(@Path("uid") String userId);

    /**
     * A PUT with tags in the query and an empty body. The Java parameter tagIds is sent as "tags".
     */
    @PUT("/1.0/friendship/users/{uid}/tags")
    Call<BaseResponse> editMemberTag(@Path("uid") String userId,@Query("tags") String tagIds);

    /**
     * The path placeholder is "id" and it must not be null.
     */
    @GET("/1.0/friendship/tags/{id}/members")
    Call<GetMyLabletUserInfo> getTagMembers(@Path("id") String TagIds);

    /**
     * tagId fills the path and uids is a single form field.
     */
    @FormUrlEncoded
    @POST("/1.0/friendship/tags/{id}/members")
    Call<BaseResponse> addMemberToTag(@Path("id") String tagId,@Field("uids") String uids);

    /**
     * This uses the token-free 1.0 path, but decodes into the same GetMyLabletInfo as the
     * form-based getTabs.
     */
    @GET("/1.0/friendship/tags/my")
    Call<GetMyLabletInfo> getTags();

    /**
     * The reply is a MyLableInfo, not BaseResponse, so the created label's data can be read.
     */
    @FormUrlEncoded
    @POST("/1.0/friendship/tags")
    Call<MyLableInfo> addTag(@Field("name") String name);

    /**
     * A form-encoded PUT with the name in the body.
     */
    @FormUrlEncoded
    @PUT("/1.0/friendship/tags/{tid}")
    Call<MyLableInfo> editTag(@Path("tid") String tagId,@Field("name") String name);

    /**
     * A DELETE by path id with no body.
     */
    @DELETE("/1.0/friendship/tags/{tid}")
    Call<BaseResponse> deleteTag(@Path("tid") String tagId);

    /**
     * This is the form-based counterpart of getTagMembers, and both decode into
     * GetMyLabletUserInfo.
     */
    @FormUrlEncoded
    @POST("/friendTab/getUsers")
    Call<GetMyLabletUserInfo> getTabUsers(@Field("SN_API") String SN_API, @Field("id") String id);


    /**
     * This takes no parameters and returns the inquiry filter options.
     */
    @GET("/1.0/inquiries/filter_options")
    Call<ReleasePurchaseActivityDownResponse> getFilterData();

    /**
     * This takes no parameters.
     */
    @GET("/1.0/cms/recommend_products")
    Call<SearchHotInfo> getHotSearch();

    /**
     * A JSON body under the oa prefix. The path has no leading slash, so it resolves under the
     * base path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("oa/user/search")
    Call<GetSalesmanSearchResponse> searchOaUser(@Body RequestSalesmanInfo body);

    /**
     * The RequestChangeStatus body carries the client and its new status, and only BaseResponse is
     * read.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/setStatus")
    Call<BaseResponse> changeClientStatus(@Body RequestChangeStatus body);

    /**
     * A JSON body with RequestParksInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getParks")
    Call<GetParksinfoResponse> getParks(@Body RequestParksInfo body);

    /**
     * This posts a RequestInfo like the product getBasicConfig calls, but to the crm/client path.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/client/getBasicConfig")
    Call<GetClientBasicConfigInfo> getClientBasicConfig(@Body RequestInfo body);

    /**
     * This reuses the generic RequestInfo body.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("crm/contact/getDepartments")
    Call<GetDepartmentsInfo> getDepartments(@Body RequestInfo body);

    /**
     * The RequestCheckCustomName body carries the name to check.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("company/checkCustomName")
    Call<GetCustomNameinfoResponse> checkCustomName(@Body RequestCheckCustomName body);

    /**
     * This sends eleven String form fields in a fixed order. Null ones are left out of the body.
     */
    @FormUrlEncoded
    @POST("/workVisit/addCustom")
    Call<GetAddCustomInfoResponse> addCustom(@Field("SN_API") String SN_API,      //必填
                                             @Field("name") String name,              //客户名称
                                             @Field("province") String province,      //省
                                             @Field("city") String city,              //市
                                             @Field("telephone") String telephone,    //电话
                                             @Field("address") String address,        //详细地址
                                             @Field("parkProvince") String parkProvince, //园区地址
                                             @Field("parkName") String parkName,       //园区名称
                                             @Field("contact") String contact,         //联系人
                                             @Field("website") String website,        //官网
                                             @Field("country") String country);      //国家

    /**
     * The FieldMap replaces the single contact field, and its entries are placed between parkName
     * and website. The caller picks the keys, and a null key or value throws.
     */
    @FormUrlEncoded
    @POST("/workVisit/addCustom")
    Call<GetAddCustomInfoResponse> addCustoms(@Field("SN_API") String SN_API,      //必填
                                              @Field("name") String name,              //客户名称
                                              @Field("province") String province,      //省
                                              @Field("city") String city,              //市
                                              @Field("telephone") String telephone,    //电话
                                              @Field("address") String address,        //详细地址
                                              @Field("parkProvince") String parkProvince, //园区地址
                                              @Field("parkName") String parkName,       //园区名称
                                              @FieldMap Map<String, String>body,         //联系人
                                              @Field("website") String website,        //官网
                                              @Field("country") String country);      //国家

    /**
     * The token is a query parameter here, not a header or form field.
     */
    @GET("/xcx/secretary/schedule")
    Call<ScheduleInfoResponse> scheduleUser(@Query("token") String token);

    /**
     * A JSON body under the oa prefix, decoding into GetCreateProcess.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("oa/client/createProcess")
    Call<GetCreateProcess> getCreateProcess(@Body RequestCreateProcess body);

    /**
     * Each named RequestBody becomes a form-data part with that name, so the text values must be
     * wrapped as RequestBody by the caller. The file part must carry its own name.
     */
    @Multipart
    @POST("creditSurvey/uploadFile")
    Call<GetUploadFileInfo> uploadFile(@Part("SN_API") RequestBody SN_API,
                                             @Part("credit_survey_bid") RequestBody credit_survey_bid,
                                             @Part("form_no") RequestBody form_no,
                                             @Part MultipartBody.Part file
    );

    //crm common
    @Multipart
    @POST("crm/common/upload")
    Call<GetUploadFileCrmInfo> uploadFileCrm(@Part("SN_API") RequestBody SN_API,
                                       @Part MultipartBody.Part file
    );

    /**
     * This posts a generic RequestInfo.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("oa/user/getGrade")
    Call<GetAppIndexJavaResponse> getOnLoadJava(@Body RequestInfo body);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/info/getWapUrl")
    Call<GetWebInfo> getWebInfo(
            @Field("SN_API") String SN_API);

    /**
     * The url argument is a query value, so Retrofit percent-encodes it, and a "&" inside it does
     * not split off a parameter.
     */
    @GET("/1.0/statuses/web_info")
    Call<WebInfoResponse> getWebInfoNew(@Query("url") String url);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/info/getOrderCount")
    Call<GetAppIndexOrderCountResponse> getOrderCount(
            @Field("SN_API") String SN_API);

    /**
     * Only SN_API is sent. The reply decodes into GetShopApplyInfoResponse.
     */
    @FormUrlEncoded
    @POST("/verify/getApplyInfo")
    Call<GetShopApplyInfoResponse> getApplyInfo(
            @Field("SN_API") String SN_API);

    /**
     * time goes with SN_API. A null time drops the field.
     */
    @FormUrlEncoded
    @POST("/info/onLoad")
    Call<GetAppIndexResponse> getOnLoad(
            @Field("SN_API") String SN_API, @Field("time") String time);

    /**
     * The same request as queryCard, parsed into GetMyCardInfo.
     */
    @FormUrlEncoded
    @POST("/info/card")
    Call<GetMyCardInfo> getMyCardInfo(
            @Field("SN_API") String SN_API, @Field("uid") String uid);

    /**
     * The same request shape as the moldata calls, with c=cas.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=cas&a=moldata")
    Call<GetCasMoldataInfo> getCasMoldata(@Field("SN_API") String SN_API,
                                          @Field("mol_id") String mol_id);


    /**
     * aid names the article and content is the reply text.
     */
    @FormUrlEncoded
    @POST("/news/reply")
    Call<BaseResponse> getNewsReply(@Field("SN_API") String SN_API, @Field("aid") String aid, @Field("content") String content);

    /**
     * Only SN_API is sent.
     */
    @FormUrlEncoded
    @POST("/news/getCategory")
    Call<GetCategoryInfoList> getCategory(@Field("SN_API") String SN_API);


    /**
     * This decodes into the same GetNewListInfo as getNewsSearch, so one list view can show
     * either.
     */
    @FormUrlEncoded
    @POST("/news/getList")
    Call<GetNewListInfo> getNewsList(@Field("SN_API") String SN_API, @Field("page") String page, @Field("category") String category);

    /**
     * aid and page select the replies.
     */
    @FormUrlEncoded
    @POST("/news/replyList")
    Call<GetReplyListInfo> getReplyList(@Field("SN_API") String SN_API, @Field("aid") String aid, @Field("page") String page);

    /**
     * keyword comes last, and both search and list share the response type.
     */
    @FormUrlEncoded
    @POST("/news/search")
    Call<GetNewListInfo> getNewsSearch(@Field("SN_API") String SN_API,
                                       @Field("page") String page,
                                       @Field("keyword") String keyword);

    /**
     * This is keyed by aid like the other news calls.
     */
    @FormUrlEncoded
    @POST("/news/detail")
    Call<GetNewDetailsInfo> getNewsDetail(@Field("SN_API") String SN_API, @Field("aid") String aid);


    /**
     * This takes the same two fields as getNewsDetail and differs only in path.
     */
    @FormUrlEncoded
    @POST("/news/praise")
    Call<BaseResponse> getNewsPraise(@Field("SN_API") String SN_API, @Field("aid") String aid);

    /**
     * This pages with page under the appapi.php collect script.
     */
    @FormUrlEncoded
    @POST("/appapi.php?c=collect&a=my")
    Call<GetCollectList> getCollectList(@Field("SN_API") String SN_API, @Field("page") String page);

    /**
     * Even SN_API travels inside the JSON body here, wrapped in RequestSNAPI, not as a form field.
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("pds/price/myCollect")
    Call<GetPriceCollectInfo> myCollect(@Body RequestSNAPI bodyRequestSNAPI);

}
