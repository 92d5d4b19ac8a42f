/*
 * Declares the app's HTTP endpoints for Retrofit, which turns each annotated method into a
 * request: the verb annotation and path pick the URL, @Query and @Path values are written into it,
 * and @Field or @Body values form the request body. Every method returns an RxJava Flowable or
 * Observable, so the request is only sent once a caller subscribes. The reply is parsed into the
 * named bean, into a raw Gson JsonObject for the paged search calls, or left as an unparsed OkHttp
 * ResponseBody for the captcha image. Some server paths are declared more than once with different
 * parameters or result types, and callers pick one by method name or argument types. Paths start
 * with a slash, so Retrofit resolves them against the host of the base URL and drops any path the
 * base URL carries.
 */
package com.gardadex.milv.config;

import com.google.gson.JsonObject;
import com.gardadex.milv.bean.AbcPayBean;
import com.gardadex.milv.bean.AddLikeBean;
import com.gardadex.milv.bean.AllCustomPlanBean;
import com.gardadex.milv.bean.AttractionDetailBean;
import com.gardadex.milv.bean.AttractionListBean;
import com.gardadex.milv.bean.BannerBean;
import com.gardadex.milv.bean.BindCompanyAccoutBean;
import com.gardadex.milv.bean.CommissionBean;
import com.gardadex.milv.bean.CommissionDetailBean;
import com.gardadex.milv.bean.CommitCommentBean;
import com.gardadex.milv.bean.ConfirmOrderPlanBean;
import com.gardadex.milv.bean.CustomOrderDetailBean;
import com.gardadex.milv.bean.CustomOrderListBean;
import com.gardadex.milv.bean.CustomPlanWithCountryBean;
import com.gardadex.milv.bean.CustomTravelBean;
import com.gardadex.milv.bean.CustomerBean;
import com.gardadex.milv.bean.CustomerListBean;
import com.gardadex.milv.bean.CustomerPlanBean;
import com.gardadex.milv.bean.CustomerPlanCommentBean;
import com.gardadex.milv.bean.DefaultConfigBean;
import com.gardadex.milv.bean.DestinationBean;
import com.gardadex.milv.bean.DestinationDetailBean;
import com.gardadex.milv.bean.DestinationListBean;
import com.gardadex.milv.bean.DisCountCouponBean;
import com.gardadex.milv.bean.DongtaiBean;
import com.gardadex.milv.bean.DongtaiDetailBean;
import com.gardadex.milv.bean.DongtaiDetailCommentBean;
import com.gardadex.milv.bean.FansBean;
import com.gardadex.milv.bean.FollowCommentBean;
import com.gardadex.milv.bean.FollowDetailCommentBean;
import com.gardadex.milv.bean.FollowOrderBean;
import com.gardadex.milv.bean.FollowOrderDetailBean;
import com.gardadex.milv.bean.FollowTravelBean;
import com.gardadex.milv.bean.FollowTravelDetailBean;
import com.gardadex.milv.bean.GoldWithdrawBean;
import com.gardadex.milv.bean.HomeBean;
import com.gardadex.milv.bean.HotDestinationBean;
import com.gardadex.milv.bean.HotelDetailBean;
import com.gardadex.milv.bean.LoginBean;
import com.gardadex.milv.bean.LoginStatusBean;
import com.gardadex.milv.bean.LogoutBean;
import com.gardadex.milv.bean.LvbiHistoryBean;
import com.gardadex.milv.bean.MainCouponsBean;
import com.gardadex.milv.bean.MessageCenterChatBean;
import com.gardadex.milv.bean.MessageNumBean;
import com.gardadex.milv.bean.MyArticleBean;
import com.gardadex.milv.bean.MyCollectBean;
import com.gardadex.milv.bean.MyDongtaiBean;
import com.gardadex.milv.bean.MyWXCodeBean;
import com.gardadex.milv.bean.OrderCancelBean;
import com.gardadex.milv.bean.OrderMessage;
import com.gardadex.milv.bean.OrderPayBean;
import com.gardadex.milv.bean.OtherLoginBean;
import com.gardadex.milv.bean.PhoneExistBean;
import com.gardadex.milv.bean.PlanDetailBean;
import com.gardadex.milv.bean.PrePayBean;
import com.gardadex.milv.bean.PreWithdrawDepositBean;
import com.gardadex.milv.bean.PublishDongtaiBean;
import com.gardadex.milv.bean.PublishStrategysBean;
import com.gardadex.milv.bean.QrCodeShareRuleBean;
import com.gardadex.milv.bean.RegisterBean;
import com.gardadex.milv.bean.ResponBean;
import com.gardadex.milv.bean.SearchBean;
import com.gardadex.milv.bean.SignContractBean;
import com.gardadex.milv.bean.StartPageBean;
import com.gardadex.milv.bean.StrategysBean;
import com.gardadex.milv.bean.StrategysDetailBean;
import com.gardadex.milv.bean.StrategysDetailCommentBean;
import com.gardadex.milv.bean.SystemMessage;
import com.gardadex.milv.bean.ThemeTourismBean;
import com.gardadex.milv.bean.UpdateInfo;
import com.gardadex.milv.bean.UserInfoBean;
import com.gardadex.milv.bean.WeChatPayBean;
import com.gardadex.milv.bean.WithdrawDepositResultBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit.create builds the implementation of this interface at run time, so each method needs
 * exactly the annotations shown here. Calling a method only builds a stream; each subscription
 * performs its own HTTP call, and subscribing twice sends the request twice.
 */
public interface Api {
    /**
     * Takes no arguments, so the request is the bare path with no query string, and the whole
     * reply body is parsed into a BannerBean. The path spelling is kept as the server expects it.
     */
    @GET("/api/bannerss")
    Flowable<BannerBean> getBanner();

    /**
     * Takes no arguments and parses the reply into a StartPageBean. getMemberStartOvers parses
     * into the same bean type from a different path.
     */
    @GET("/api/startovers")
    Flowable<StartPageBean> getStartOvers();

    /**
     * A parameterless GET whose reply becomes a ThemeTourismBean. The topic ids it returns have
     * the same name as the topic_id filter that getAllCustomPlan accepts.
     */
    @GET("/api/hot/topic/list")
    Flowable<ThemeTourismBean> getThemeTourism();

    /**
     * A parameterless GET under the group-travel plan path whose reply becomes a
     * HotDestinationBean. No paging parameters are sent.
     */
    @GET("/api/group/travel/plan/hot/destination")
    Flowable<HotDestinationBean> getHotDestination();
    //获取所有跟团游
    @GET("/api/group/travel/plan/designs")
    Flowable<FollowTravelBean> getFollowTravel(@Query("page") int page,
                                               @Query("name") String name,
                                               @Query("day_range") String dayRange,
                                               @Query("price_range") String priceRange);
    //获取跟团游详情
    @GET("/api/group/travel/plan/designs/{id}")
    Flowable<FollowTravelDetailBean> getFollowTravelDetail(@Path("id") int id);
//景点详情

    @GET("/api/scenic/spots/{id}")
    Flowable<AttractionDetailBean> getAttracationDetail(@Path("id") int id);

    //获取所有目的地tab
    @GET("/api/travel/areas")
    Flowable<DestinationBean> getDestinationCityList();

    //获取目的地基础数据详情
    @GET("/api/travel/areas/detail/{id}")
    Flowable<DestinationDetailBean> getDestinationDetail(@Path("id") int id);

    //获取目的地列表
    @GET("/api/travel/area/searchs")
    Flowable<DestinationListBean> getDestinationList(@Query("page") int page,@Query("level") Integer level,@Query("continent_id") Integer continent_id);

    /**
     * Sends the same path and query keys as getDestinationList, so the two differ only in name.
     * Because level and continent_id are boxed Integers, passing null makes Retrofit leave that
     * key out of the query string, e.g. (1, null, 3) sends page=1&continent_id=3.
     */
    @GET("/api/travel/area/searchs")
    Flowable<DestinationListBean> getDestinationItemList(@Query("page") int page,@Query("level") Integer level,@Query("continent_id") Integer continent_id);


    //获取所有自由行
    @GET("/api/travel/plan/designs")
    Flowable<CustomerPlanBean> getAllCustomPlan(@Query("page") int page,@Query("country_id") String country_id,@Query("topic_id") String topic_id);

    /**
     * Overloads the getAllAttracationList method declared further down. Java picks between them by
     * argument types: (int, int) calls this travel-area list path, and (int, String) calls
     * /api/scenic/spots with a name filter.
     */
    @GET("/api/travel/areas/spot/list")
    Flowable<AttractionListBean> getAllAttracationList(@Query("page") int page, @Query("travel_area_id") int travel_area_id);

    //景点搜索
    @GET("/api/scenic/spots")
    Flowable<AttractionListBean> getAttracationList(@Query("page") int page, @Query("continent_id") int continent_id, @Query("country_id") int id,@Query("name") String name);

    // 旅行景点列表
    @GET("/api/scenic/spots")
    Flowable<AttractionListBean> getAllAttracationList(@Query("page") int page, @Query("name") String name);

    // 旅行方案
    @GET("/api/travel/plan/design/list")
    Flowable<CustomerPlanBean> getDesignPlanList(@Query("page") int page, @Query("custom_provider_id") int custom_provider_id);

    // 所有定制
    @GET("/api/custom/provider/searchs")
    Flowable<CustomerListBean> getCustomList(@Query("page") int page, @Query("name") String name);

    /**
     * Pages through the comments left on one custom provider. The provider id goes in the
     * custom_provider_id query key, the same key that getDesignPlanList and getCustomerData use.
     */
    @GET("/api/custom/provider/comment/list")
    Flowable<CustomerPlanCommentBean> getCustomerComments(@Query("page") int page, @Query("custom_provider_id") int custom_provider_id);

    // 获取验证码图片
    @GET("/api/captchas")
    Observable<ResponseBody> getImgCode(@Query("type") int app_type);

    // 获取手机验证码
    @FormUrlEncoded
    @POST("/api/register/sms")
    Observable<ResponBean> checkUserName(@Query("username") String username);

    /**
     * The Java parameter is named username, but its value is sent under the query key phone, e.g.
     * checkPhone("13800000000") requests ?phone=13800000000.
     */
    @GET("/api/register/phone/vaild")
    Flowable<PhoneExistBean> checkPhone(@Query("phone") String username);

    // 获取搜索
    @GET("/api/searchs")
    Observable<SearchBean> searchAll(@Query("name") String name);

    // 搜索目的地
    @GET("/api/travel/area/searchs")
    Observable<JsonObject> searchDestination(@Query("page") int page,
                                             @Query("per_page") int per_page,
                                             @Query("name") String name);
    // 搜索定制
    @GET("/api/custom/provider/searchs")
    Observable<JsonObject> searchCustom(@Query("page") int page,
                                        @Query("per_page") int per_page,
                                        @Query("name") String name);
    // 搜索攻略
    @GET("/api/strategys")
    Observable<JsonObject> searchTravel(@Query("page") int page,
                                        @Query("per_page") int per_page,
                                        @Query("name") String name);

    // 搜索自由行
    @GET("/api/travel/plan/designs")
    Observable<JsonObject> searchPlan(@Query("page") int page,
                                      @Query("per_page") int per_page,
                                      @Query("name") String name);
    // 搜索跟团游
    @GET("/api/group/travel/plan/designs")
    Observable<JsonObject> searchFollow(@Query("page") int page,
                                        @Query("per_page") int per_page,
                                        @Query("name") String name);

    // 搜索景点
    @GET("/api/scenic/spots")
    Observable<JsonObject> searchScien(@Query("page") int page,
                                        @Query("per_page") int per_page,
                                        @Query("name") String name);

    //获取所有自由行
    @GET("/api/topic/tags/list")
    Flowable<AllCustomPlanBean> getAllCustomPlanBean(@Query("per_page") String per_page);

    //获取国家下方案
    @GET("/api/country/topic/list/{id}")
    Flowable<CustomPlanWithCountryBean> getCustomPlanWithCountryId(@Path("id") String id);

    //根据方案获id取详情
    @GET("/api/custom/design/detail")
    Flowable<PlanDetailBean> getPlanDetail(@Query("plan_id") String planID);

    //通过订单ID获取订单详情
    @GET("/api/order/desgin/plan/detail/{id}")
    Flowable<PlanDetailBean> getOrderPlanDetail(@Path("id") String id);

    //生成定制订单
    @FormUrlEncoded
    @POST("/api/custom/design/order/create")
    Flowable<CustomTravelBean> customTravel(@Field("custom_type") int custom_type,
                                            @Field("starting_point") String starting_point,
                                            @Field("destination") String destination,
                                            @Field("travel_days") int travel_days,
                                            @Field("travel_start_date") long travel_start_date,
                                            @Field("adult_num") String adult_num,
                                            @Field("children_num") String children_num,
                                            @Field("custom_design_id") String custom_design_id,
                                            @Field("provider_id") String provider_id,
                                            @Field("remark") String remark
    );

    // 添加收藏
    @FormUrlEncoded
    @POST("/api/user/collects")
    Flowable<ResponBean> addCollect(@Field("content_type") String content_type,
                                    @Field("content_id") String content_id,
                                    @Field("cover_img") String cover_img,
                                    @Field("title") String title
    );

    // 取消收藏
    @DELETE("/api/user/collects/{id}")
    Flowable<ResponBean> cancelCollect(@Path("id") String id);

    //取消收藏（新）
    @FormUrlEncoded
    @POST("/api/user/collects/cancel")
    Flowable<ResponBean> cancelCollect(@Field("content_type") String type, @Field("content_id") String id);

    //注册发送验证码
    @FormUrlEncoded
    @POST("/api/register/sms")
    Flowable<ResponBean> sendRegisterCode(@Field("phone") String phone);

    /**
     * The strategy id travels only in the path and no fields are declared, so the server reads
     * nothing beyond the id. The reply is parsed as a generic ResponBean.
     */
    @PUT("/api/strategy/read/num/update/{id}")
    Flowable<ResponBean> addRead(@Path("id") String id);

    //检查登录状态
    @GET("/api/islogins")
    Flowable<LoginStatusBean> checkLoginStatus();

    /**
     * Every argument becomes a form field. Retrofit drops a field whose String value is null, so a
     * caller using one login type can pass null for the fields that type does not use instead of
     * sending empty values.
     */
    @FormUrlEncoded
    @POST("/api/logins")
    Flowable<LoginBean> login(@Field("account") String account,@Field("type")int type,@Field("verification_code")String verification_code,@Field("password") String password, @Field("code") String code);

    /**
     * Unlike the form-encoded calls, the LogoutBean is written into the request body as a whole by
     * the converter the Retrofit instance is built with, so its field names decide the body's
     * keys.
     */
    @POST("/api/logouts")
    Flowable<ResponBean> logout(@Body LogoutBean logoutbean);

    /**
     * Sends six form fields. share_code may be null, in which case Retrofit omits it from the
     * form. otherRegister repeats these fields and adds the OAuth values.
     */
    @FormUrlEncoded
    @POST("/api/register/phones")
    Flowable<RegisterBean> register(@Field("phone") String phone, @Field("verification_code") String verification_code, @Field("password") String password, @Field("city") String city, @Field("username") String username,@Field("share_code")String share_code);

    @POST("/api/register/sms")
    Flowable<ResponBean> register(@Body ResponBean registerBean);

    /**
     * Takes no arguments and returns a MainCouponsBean. getDisCountCoupon and drawCoupon use other
     * paths under /api/user.
     */
    @GET("/api/user/send/coupons")
    Flowable<MainCouponsBean> getCoupon();

    //获取定制商信息
    @GET("/api/custom/provider/info")
    Flowable<CustomerBean> getCustomerData(@Query("custom_provider_id") int custom_provider_id);

    /**
     * The order id goes into the path, while type and user_coupon_id go into the query string. A
     * null userCouponId is omitted, so the request then carries only type.
     */
    @GET("/api/custom/order/payinfo/{id}")
    Flowable<PrePayBean> payinfo(@Path("id") String id, @Query("type") String type, @Query("user_coupon_id") String userCouponId);

    /**
     * orderPayWeChat, orderPayOffLine, orderAbcPay and orderPay all post to /api/pays with the
     * same core fields. They differ in the bean the reply is parsed into, and orderPayOffLine also
     * sends a transfer serial number and a certificate image id. The caller chooses the method
     * that matches the type it sends. use_virtual_money is an int field, and a null userCouponId
     * is left out of the form.
     */
    @FormUrlEncoded
    @POST("/api/pays")
    Flowable<WeChatPayBean> orderPayWeChat(@Field("type") String type,
                                           @Field("device") String device,
                                           @Field("order_pay_record_id") String record_id,
                                           @Field("travel_type") String travel_type,
                                           @Field("use_virtual_money") int useField,
                                           @Field("user_coupon_id") String userCouponId);

    //银行转账订单支付
    @FormUrlEncoded
    @POST("/api/pays")
    Flowable<OrderPayBean> orderPayOffLine(@Field("type") String type,
                                           @Field("device") String device,
                                           @Field("order_pay_record_id") String record_id,
                                           @Field("travel_type") String travel_type,
                                           @Field("out_trade_sn") String trade_sn,
                                           @Field("offline_certificate_img_id") String certificate_img_id,
                                           @Field("use_virtual_money") int useField,
                                           @Field("user_coupon_id") String userCouponId);


    //农行订单支付
    @FormUrlEncoded
    @POST("/api/pays")
    Flowable<AbcPayBean> orderAbcPay(@Field("type") String type,
                                     @Field("device") String device,
                                     @Field("order_pay_record_id") String record_id,
                                     @Field("travel_type") String travel_type,
                                     @Field("use_virtual_money") int useField,
                                     @Field("user_coupon_id") String userCouponId);

    //订单支付
    @FormUrlEncoded
    @POST("/api/pays")
    Flowable<OrderPayBean> orderPay(@Field("type") String type,
                                    @Field("device") String device,
                                    @Field("order_pay_record_id") String record_id,
                                    @Field("travel_type") String travel_type,
                                    @Field("use_virtual_money") int useField,
                                    @Field("user_coupon_id") String userCouponId);

    //绑定企业账号
    @FormUrlEncoded
    @PUT("/api/user/bind/enterprise")
    Flowable<BindCompanyAccoutBean> bindCompanyAccount(@Field("check_code") String checkcode);

    /**
     * sex and head_img_id are boxed Integers and the other fields are Strings, so any argument
     * passed as null is left out of the form. This lets one call send only the values a given
     * update sets alongside update_type. The reply is parsed as a full UserInfoBean.
     */
    @FormUrlEncoded
    @PUT("/api/user/update/profile")
    Flowable<UserInfoBean> updateUserInfo(@Field("update_type") String updateType,
                                          @Field("signature") String singnature,
                                          @Field("username") String userName,
                                          @Field("sex") Integer sex,
                                          @Field("head_img_id") Integer head_img_id);

    //自由行下所有订单
    @GET("/api/orders")
    Flowable<CustomOrderListBean> getCustomOrderList(@Query("page") int page,@Query("per_page") int per_page);

    /**
     * Fetches one order by the String id placed in the path. The group-travel counterpart is
     * getFollowOrderDetail, which uses a separate path and bean.
     */
    @GET("/api/orders/{id}")
    Flowable<CustomOrderDetailBean> getCustomOrderDetail(@Path("id") String id);

    //跟团下所有订单
    @GET("/api/group/travel/orders")
    Flowable<FollowOrderBean> getFollowOrderList(@Query("page") int page);

    /**
     * Mirrors getCustomOrderDetail for group-travel orders. The id is placed in the path, and the
     * reply becomes a FollowOrderDetailBean.
     */
    @GET("/api/group/travel/orders/{id}")
    Flowable<FollowOrderDetailBean> getFollowOrderDetail(@Path("id") String id);

    //取消订单
    @PUT("/api/order/cancel/{id}")
    Flowable<OrderCancelBean> cancelOrder(@Path("id") String id);

    //确认付款通知
    @PUT("/api/order/submit/{id}")
    Flowable<ConfirmOrderPlanBean> confirmlOrder(@Path("id") String id);

    //用户生成跟团订单
    @FormUrlEncoded
    @POST("/api/group/travel/orders")
    Flowable<ResponBean> commitFollowTravelOrder(@Field("product_sn") String product_sn,
                                                 @Field("adult_num") Integer adult_num,
                                                 @Field("children_num") Integer children_num,
                                                 @Field("travel_package_id") String travel_package_id,
                                                 @Field("date_id") String date_id);

    //验证自由行合同
    @FormUrlEncoded
    @POST("/api/custom/travel/validate/identity")
    Flowable<SignContractBean> signContract(@Field("id_card_no") String id_card_no,
                                            @Field("card_type") String card_type,
                                            @Field("name") String name,
                                            @Field("mobile") String mobile,
                                            @Field("agreement_id") String agreement_id,
                                            @Field("order_sn") String order_sn
    );

    //验证跟团游合同
    @FormUrlEncoded
    @POST("/api/group/travel/validate/identity")
    Flowable<SignContractBean> signContractFollow(@Field("id_card_no") String id_card_no,
                                                  @Field("card_type") String card_type,
                                                  @Field("name") String name,
                                                  @Field("mobile") String mobile,
                                                  @Field("agreement_id") String agreement_id,
                                                  @Field("order_sn") String order_sn
    );

    //获取首页
    @GET("/api/indexs")
    Flowable<HomeBean> getHomeData();


    //获取自己的二维码
    @GET("/api/share/wxacode")
    Flowable<MyWXCodeBean> getMywxacode();


    //回复系统消息
    @PUT("/api/system/message/notice/{id}")
    Flowable<ResponBean> setSystemMessagestatus(@Path("id") String id);

    //回复订单消息
    @PUT("/api/order/message/notice/{id}")
    Flowable<ResponBean> setOrderMessagestatus(@Path("id") String id);

    /**
     * The Java parameter is named id, but its value is sent as the page query key, so
     * getSystemMessage(2) requests ?page=2.
     */
    @GET("/api/system/message/notice")
    Flowable<SystemMessage> getSystemMessage(@Query("page") int id);

    /**
     * Takes no arguments and returns a MessageNumBean. The PUT calls setSystemMessagestatus and
     * setOrderMessagestatus act on the same message notices by id.
     */
    @GET("/api/user/message/no/read")
    Flowable<MessageNumBean> getMessageNum();

    /**
     * Takes no arguments, so the server has to identify the user from the request itself. The
     * reply type is the same UserInfoBean that updateUserInfo returns.
     */
    @GET("/api/login/user/info")
    Flowable<UserInfoBean> getUserInfo();

    //第三方登录
    @FormUrlEncoded
    @POST("/api/register/by/oauth")
    Flowable<RegisterBean> otherRegister(@Field("phone") String phone, @Field("verification_code") String verification_code, @Field("password") String password, @Field("city") String city, @Field("username") String username, @Field("openid")String openid ,@Field("access_token")String access_token, @Field("oauth_type")String oauth_type,@Field("unionid")String unionid, @Field("share_code")String share_code);

    /**
     * Sends the open id under the camel-case key openId, and the parameter order is (id, token),
     * which is the reverse of wechatAuth's first two arguments.
     */
    @GET("/api/qq/auth")
    Flowable<OtherLoginBean> qqAuth(@Query("openId") String id,@Query("access_token") String token);

    /**
     * Arguments go in the order token, openid, unionid, and the open id key here is all lowercase.
     * Swapping the first two arguments by analogy with qqAuth would send each value under the
     * other key.
     */
    @GET("/api/wechat/app/auth")
    Flowable<OtherLoginBean> wechatAuth(@Query("access_token") String token,@Query("openid") String id,@Query("unionid") String unionid);
    //发表动态
    @POST("/api/user/dynamic/infos")
    Flowable<ResponBean> publishDongtai(@Body PublishDongtaiBean dongtaiBean);

    //获取动态列表
    @GET("/api/user/dynamic/infos")
    Flowable<DongtaiBean> getDongtaiList(@Query("page") int page);
    //获取动态详情
    @GET("/api/user/dynamic/infos/{id}")
    Flowable<DongtaiDetailBean> getDongtaiDetail(@Path("id") long id);

    //获取动态详情的评论
    @GET("/api/user/dynamic/comment/list")
    Flowable<DongtaiDetailCommentBean> getDongtaiCommentList(@Query("dynamic_id") int id,@Query("page") int page);

    //获取MemberStartOver图
    @GET("/api/startover/vip")
    Flowable<StartPageBean> getMemberStartOvers();

    //获取攻略
    @GET("/api/strategys")
    Flowable<StrategysBean> getStrategys(@Query("page") int page,@Query("per_page") int per_page,@Query("article_type") int articleType);

    /**
     * The strategy id is a String here, while addStrategysDetailComment and
     * getStrategysDetailComment take an int id for the same strategy.
     */
    @GET("/api/strategys/{id}")
    Flowable<StrategysDetailBean> getStrategysDetail(@Path("id") String id);

    /**
     * Despite its Java name, the token parameter carries the comment text and is sent as the
     * content form field. The int id is sent as strategy_id.
     */
    @FormUrlEncoded
    @POST("/api/strategy/comments")
    Flowable<ResponBean> addStrategysDetailComment(@Field("strategy_id") int id,@Field("content") String token);

    /**
     * Sends only the strategy id in the path and parses the reply into an AddLikeBean.
     * addDongtaiLike does the same for a dynamic post.
     */
    @PUT("/api/strategy/update/like/{id}")
    Flowable<AddLikeBean> addStrategysLike(@Path("id") String id);

    /**
     * Takes the dynamic post's id as a String in the path, while deleteDongtai and
     * getDongtaiDetail take it as an int and a long.
     */
    @PUT("/api/user/dynamic/update/like/{id}")
    Flowable<AddLikeBean> addDongtaiLike(@Path("id") String id);

    /**
     * As in addStrategysDetailComment, the parameter named token is the comment text and is sent
     * as content. The int id is sent as dynamic_id.
     */
    @FormUrlEncoded
    @POST("/api/user/dynamic/do/comment")
    Flowable<ResponBean> addDongtaiComment(@Field("dynamic_id") int id,@Field("content") String token);

    //获取攻略的评论
    @GET("/api/strategy/comments")
    Flowable<StrategysDetailCommentBean> getStrategysDetailComment(@Query("strategy_id") int id, @Query("page") int page);

    //提交发表攻略

    @POST("/api/strategys")
    Flowable<ResponBean> addStrategys(@Body PublishStrategysBean strategysBean);

    //更新攻略草稿

    @PUT("/api/strategys/{id}")
    Flowable<ResponBean> updateStrategysDraft(@Path("id") String id, @Body PublishStrategysBean strategysBean);

    /**
     * is_draft is sent as an int query value and selects which of the user's own strategies are
     * listed. The page query key pages through the result.
     */
    @GET("/api/my/strategy/list")
    Flowable<MyArticleBean> getMyArticle(@Query("is_draft") int is_draft, @Query("page") int page);

    /**
     * Deletes by an int id placed in the path. updateStrategysDraft and getStrategysDetail address
     * the same /api/strategys/{id} path with a String id.
     */
    @DELETE("/api/strategys/{id}")
    Flowable<ResponBean> deleteArticle(@Path("id") int id);


    /**
     * Pages the current user's own dynamic posts. The public feed is getDongtaiList, which uses a
     * different path.
     */
    @GET("/api/my/dynamic/list")
    Flowable<MyDongtaiBean> getMyDongtai(@Query("page") int page);

    /**
     * Uses the same path as getDongtaiDetail but with the DELETE verb, so the choice of method
     * alone decides whether the post is read or removed.
     */
    @DELETE("/api/user/dynamic/infos/{id}")
    Flowable<ResponBean> deleteDongtai(@Path("id") int id);

    /**
     * Pages the user's collected items from the same path that addCollect posts to, and the reply
     * becomes a MyCollectBean.
     */
    @GET("/api/user/collects")
    Flowable<MyCollectBean> getMyCollects(@Query("page") int page);

    /**
     * Sends the phone number, the verification code and the new password as form fields. The code
     * is the one requested by sendForgotSms, which posts the same phone number to a separate path.
     */
    @FormUrlEncoded
    @POST("/api/user/forget/passwords")
    Flowable<ResponBean> forgotPsw(@Field("phone") String phone,@Field("verification_code") String verification_code,@Field("password") String password);

    //忘记密码发送验证码
    @FormUrlEncoded
    @POST("/api/user/forget/password/sms")
    Flowable<ResponBean> sendForgotSms(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("/api/user/get/coupons")
    Flowable<ResponBean> drawCoupon(@Field("aa") String id);

    /**
     * Parses its reply into a QrCodeShareRuleBean, the same type getCouponRule uses for a
     * different path, so both replies must fit that bean's shape.
     */
    @GET("/api/article/share")
    Flowable<QrCodeShareRuleBean> getShareRule();

    /**
     * Sends the amount as an int reward_virtual_money field and the receiving user's id as
     * to_user_id. getLvbiHistory pages the virtual-money log.
     */
    @FormUrlEncoded
    @POST("/api/user/reward")
    Flowable<ResponBean> reward(@Field("reward_virtual_money") int money, @Field("to_user_id") String id);

    /**
     * The page argument pages through the virtual-money log, and the reply becomes an
     * LvbiHistoryBean.
     */
    @GET("/api/user/virtual/money/log")
    Flowable<LvbiHistoryBean> getLvbiHistory(@Query("page") int page);

    /**
     * As with getSystemMessage, the parameter is named id but is sent as the page query key. The
     * reply is parsed into an OrderMessage.
     */
    @GET("/api/order/message/notice")
    Flowable<OrderMessage> getOrderMessage(@Query("page") int id);

    //获取我的星粉
    @GET("/api/profit/user/fans")
    Flowable<FansBean> getFansInfo(@Query("page") int id);

    //获取我的推荐佣金
    @GET("/api/profit/user/info")
    Flowable<CommissionBean> getMemberInfo();

    /**
     * Pages commission records. The reply is parsed into the same CommissionDetailBean that
     * getwithdraws returns, so both paths must reply in that shape.
     */
    @GET("/api/profit/user/commission")
    Flowable<CommissionDetailBean> getCommissionInfo(@Query("page") int id);

    //获取可返佣的订单
    @GET("/api/withdraws")
    Flowable<CommissionDetailBean> getwithdraws( @Query("page") int id);

    //获取提现详情
    @GET("/api/withdraws/{id}")
    Flowable<GoldWithdrawBean> getWithdrawForId(@Path("id") String id);

    /**
     * Takes no arguments and returns a PreWithdrawDepositBean. withdraws then posts a bank_id and
     * an amount to /api/withdraws.
     */
    @GET("/api/withdraw/ready")
    Flowable<PreWithdrawDepositBean> getwithdrawsReady();
    /**
     * Both values are sent as int form fields. postBank and deleteBanksCard use the
     * /api/user/banks paths.
     */
    @FormUrlEncoded
    @POST("/api/withdraws")
    Flowable<WithdrawDepositResultBean> withdraws(@Field("bank_id") int id, @Field("amount") int amount);
    /**
     * The reply type is Object, so the converter yields a generic structure rather than a bean,
     * and callers must inspect or cast it themselves.
     */
    @FormUrlEncoded
    @POST("/api/user/banks")
    Flowable<Object> postBank(@Field("realname") String name, @Field("name") String bankname, @Field("number") String bankNumber);
    /**
     * The bank id is placed in the path as a String, and the reply is parsed as a generic
     * ResponBean.
     */
    @DELETE("/api/user/banks/{id}")
    Flowable<ResponBean> deleteBanksCard(@Path("id") String bankId);
    //获取可领取的优惠卷
    @GET("/api/user/coupons")
    Flowable<DisCountCouponBean> getDisCountCoupon(@Query("page") int page);

    //获取跟团产品的评价
    @GET("/api/group/product/comment/list")
    Flowable<FollowDetailCommentBean> getFollowDetailComment(@Query("page") int page, @Query("product_sn") String product_sn);
    //提交评价跟团游
    @POST("/api/group/order/comment")
    Flowable<ResponBean> commentFollowOrder(@Body FollowCommentBean strategysBean);
    //提交评价自由行
    @POST("/api/order/comment")
    Flowable<ResponBean> commentCustomOrder(@Body CommitCommentBean strategysBean);
    //获取系统默认配置
    @GET("/api/config/details")
    Flowable<DefaultConfigBean> getDefaultConfig();
    //获取文章发布规则
    @GET("/api/article/coupon")
    Flowable<QrCodeShareRuleBean> getCouponRule();

    /**
     * The hotel id is a long placed in the path, and the reply becomes a HotelDetailBean.
     */
    @GET("/api/hotels/{id}")
    Flowable<HotelDetailBean> hotelDetail(@Path("id") long id);

    /**
     * Pages the chat list with a single page query key and returns a MessageCenterChatBean.
     */
    @GET("/api/chat/lists")
    Flowable<MessageCenterChatBean> getMessageCenterChatList(@Query("page") int page);
    /**
     * Takes no arguments and parses the server's version reply into an UpdateInfo for the caller
     * to compare.
     */
    @GET("/api/versions")
    Flowable<UpdateInfo> checkUpdate();
}
