package com.elvaren.community.network;

import com.elvaren.community.bean.AC.ACBean;
import com.elvaren.community.bean.AppVersionBean;
import com.elvaren.community.bean.FilesBean;
import com.elvaren.community.bean.SetBean;
import com.elvaren.community.bean.article.ArticleBean;
import com.elvaren.community.bean.article.BehaviorBean;
import com.elvaren.community.bean.article.CollectArticleBean;
import com.elvaren.community.bean.article.CollectPackageBean;
import com.elvaren.community.bean.cares.CareUserBean;
import com.elvaren.community.bean.comment.CommentBean;
import com.elvaren.community.bean.db.UniappInfoBean;
import com.elvaren.community.bean.msg.MsgListItemBean;
import com.elvaren.community.bean.msg.MsgNoReadBean;
import com.elvaren.community.bean.pay.CoinLogBean;
import com.elvaren.community.bean.pay.CoinOrderBean;
import com.elvaren.community.bean.pay.PayBackBean;
import com.elvaren.community.bean.relation.RelationBean;
import com.elvaren.community.bean.relation.RequestRelationBean;
import com.elvaren.community.bean.store.BenefitsLogBean;
import com.elvaren.community.bean.store.CommodityBean;
import com.elvaren.community.bean.store.DiscountBean;
import com.elvaren.community.bean.store.OrderBean;
import com.elvaren.community.bean.store.SpecificationsBean;
import com.elvaren.community.bean.store.StoreBean;
import com.elvaren.community.bean.store.StoreListBean;
import com.elvaren.community.bean.store.StoreSortBean;
import com.elvaren.community.bean.topic.TopicListBean;
import com.elvaren.community.bean.user.MineOwnPageDataBean;
import com.elvaren.community.bean.user.UserLoginBean;
import com.elvaren.network.rxJava.entity.BasicResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit2 请求接口实体类,所有API 接口可写在这里
 */
public interface IdeaApiService {
    /**
     * 获取AiProgram
     *
     * @return
     */
    @GET("aicommunity/program/getNewProgramList")
    Observable<BasicResponse<UniappInfoBean>> getNewProgramList(@QueryMap Map<String, Object> map);


    /**
     * 检查版本更新
     *
     * @param map
     * @return
     */
    @GET("aicommunity/program/checkVersion")
    Observable<BasicResponse<AppVersionBean>> checkVersion(@QueryMap Map<String, Object> map);

    //---------------用户相关---------------------------
    /**
     * 获取动态验证码
     *
     * @return
     */
    @GET("ai/userLogin/getPhoneCodeLogin")
    Observable<BasicResponse<String>> getLoginCode(@QueryMap Map<String, Object> map);

    /**
     * 校验是否已经注册
     *
     * @return
     */
    @POST("ai/userLogin/selectIsRegist")
    Observable<BasicResponse<Boolean>> isRegist(@Body Map<String, Object> map);

    /**
     * 用户登录
     *
     * @return
     */
    @POST("ai/userLogin/login")
    Observable<BasicResponse<UserLoginBean>> login(@Body Map<String, Object> map);

    /**
     * 校验用户是否登录
     *
     * @return
     */
    @GET("ai/userLogin/getUserToken")
    Observable<BasicResponse<UserLoginBean>> getUserToken(@QueryMap Map<String, Object> map);

    /**
     * 退出登录
     *
     * @return
     */
    @GET("ai/userLogin/loginOut")
    Observable<BasicResponse<String>> outLogin();

    /**
     * 删除用户信息
     *
     * @return
     */
    @POST("aicommunity/ai/user/deleteUser")
    Observable<BasicResponse<String>> deleteUser();

    /**
     * 获取用户信息
     *
     * @return
     */
    @POST("aicommunity/ai/user/getUserList")
    Observable<BasicResponse<CareUserBean>> getUserList(@QueryMap Map<String, Object> params, @Body Map<String, Object> map);

    /**
     * ai 用户信息接口
     *
     * @return
     */
    @POST("aicommunity/ai/user/edit")
    Observable<BasicResponse<CareUserBean>> editUserList(@Body Map<String, Object> map);

    /**
     * 编辑用户个人设置项
     *
     * @return
     */
    @GET("aicommunity/set/upSet")
    Observable<BasicResponse<String>> editUserSet(@QueryMap Map<String, Object> map);

    /**
     * 获取用户个人设置项
     *
     * @return
     */
    @GET("aicommunity/set/getInfo")
    Observable<BasicResponse<SetBean>> getUserSet();

    /**
     * 获取关系列表
     *
     * @return
     */
    @GET("aicommunity/relation/config/getConfigList")
    Observable<BasicResponse<RelationBean>> getRelationList();

    /**
     * 获取收到的关系申请列表
     *
     * @return
     */
    @GET("aicommunity/relation/getReceiverFriends")
    Observable<BasicResponse<RequestRelationBean>> getReceiverFriends(@QueryMap Map<String, Object> map);

    /**
     * 关系申请
     *
     * @return
     */
    @GET("aicommunity/relation/addRelation")
    Observable<BasicResponse<String>> addRelation(@QueryMap Map<String, Object> map);

    /**
     * 同意关系申请
     *
     * @return
     */
    @GET("aicommunity/relation/addFriendRelation")
    Observable<BasicResponse<String>> addFriendRelation(@QueryMap Map<String, Object> map);

    /**
     * 赞赏
     *
     * @return
     */
    @GET("aicommunity/ai/user/giftToUser")
    Observable<BasicResponse<String>> giftToUser(@QueryMap Map<String, Object> map);

    /**
     * 兑换码兑换
     *
     * @return
     */
    @POST("aicommunity/code/addCoin")
    Observable<BasicResponse<String>> codeExchange(@Body Map<String, Object> map);

    /**
     * 移出黑名单
     *
     * @return
     */
    @GET("aicommunity/userblack/outBlack")
    Observable<BasicResponse<String>> removeBlackList(@QueryMap Map<String, Object> map);


    /**
     * 添加至黑名单
     *
     * @param map
     * @return
     */
    @POST("aicommunity/userblack/add")
    Observable<BasicResponse<String>> shield(@Body Map<String, Object> map);

    /**
     * 举报
     *
     * @param map entityType, entityId, message
     * @return
     */
    @POST("aicommunity/report/add")
    Observable<BasicResponse<String>> report(@Body Map<String, Object> map);


    /**
     * 获取黑名单列表
     *
     * @return
     */
    @GET("aicommunity/userblack/list")
    Observable<BasicResponse<CareUserBean>> getBlackList(@QueryMap Map<String, Object> params);


    /**
     * 上传文件
     *
     * @return
     */
    @POST("common/upload")
    Observable<BasicResponse<FilesBean>> uploadFile(@Body RequestBody file);

    /**
     * 批量上传文件
     */
    @Multipart
    @POST("common/uploads")
    Observable<BasicResponse<FilesBean>> uploadFiles(@Part List<MultipartBody.Part> list);

    /**
     * 根据关键字查询列表
     *
     * @param map
     * @param filtrateMap
     * @return
     */
    @POST("aicommunity/article/searchArticle")
    Observable<BasicResponse<ArticleBean>> getSearchArticleList(@QueryMap Map<String, Object> map, @Body Map<String, Object> filtrateMap);

    /**
     * 上传文章
     *
     * @param map
     * @return
     */
    @POST("aicommunity/article/addArticle")
    Observable<BasicResponse<String>> addArticle(@Body Map<String, Object> map);

    /**
     * 意见反馈
     *
     * @param map content, images (comma-separated urls)
     * @return
     */
    @POST("aicommunity/feedback/add")
    Observable<BasicResponse<String>> addFeedback(@Body Map<String, Object> map);

    /**
     * 获取文章列表
     *
     * @param map
     * @param filtrateMap
     * @return
     */
    @POST("aicommunity/article/index")
    Observable<BasicResponse<ArticleBean>> getArticleListData(@QueryMap Map<String, Object> map, @Body Map<String, Object> filtrateMap);


    /**
     * 获取文章详情
     *
     * @param map
     * @return
     */
    @GET("aicommunity/article/info")
    Observable<BasicResponse<ArticleBean>> getArticleDetial(@QueryMap Map<String, Object> map);

    /**
     * 获取文章评论
     *
     * @param map
     * @return
     */
    @GET("aicommunity/comment/list")
    Observable<BasicResponse<CommentBean>> getCommentListData(@QueryMap Map<String, Object> map);

    /**
     * 删除评论
     *
     * @param map
     * @return
     */
    @GET("aicommunity/comment/delComment")
    Observable<BasicResponse<String>> delComment(@QueryMap Map<String, Object> map);

    /**
     * 添加评论
     *
     * @param map
     * @return
     */
    @POST("aicommunity/comment/add")
    Observable<BasicResponse<String>> addComment(@Body Map<String, Object> map);

    /**
     * 添加收藏夹
     *
     * @param map
     * @return
     */
    @POST("aicommunity/favorite/add")
    Observable<BasicResponse<String>> addCollectPackage(@Body Map<String, Object> map);

    /**
     * 删除收藏夹
     *
     * @param map
     * @return
     */
    @GET("aicommunity/favorite/remove")
    Observable<BasicResponse<String>> removeCollectPackage(@QueryMap Map<String, Object> map);

    /**
     * 编辑收藏夹
     *
     * @param map
     * @return
     */
    @POST("aicommunity/favorite/edit")
    Observable<BasicResponse<String>> editCollectPackage(@Body Map<String, Object> map);

    /**
     * 获取收藏夹列表
     *
     * @return
     */
    @GET("aicommunity/favorite/myFavoriteList")
    Observable<BasicResponse<CollectPackageBean>> getCollectPackageList();


    /**
     * 获取收藏夹内文章列表
     */
    @GET("aicommunity/favorite/info/list")
    Observable<BasicResponse<CollectArticleBean>> getFavoriteList(@QueryMap Map<String, Object> map);


    /**
     * 获取用户商品信息列表
     *
     * @param map
     * @param filtrateMap
     * @return
     */
    @POST("aicommunity/product/list")
    Observable<BasicResponse<CommodityBean>> getCommodityList(@QueryMap Map<String, Object> map, @Body Map<String, Object> filtrateMap);

    /**
     * 获取提现记录,用户分红列表
     *
     * @return
     */
    @GET("aicommunity/benefits/log/list")
    Observable<BasicResponse<BenefitsLogBean>> getBenefitsHistoryList(@QueryMap Map<String, Object> map);


    /**
     * 获取自己个人行为列表
     *
     * @return
     */
    @GET("aicommunity/behavior/woList")
    Observable<BasicResponse<BehaviorBean>> getMyBehavior(@QueryMap Map<String, Object> map);

    /**
     * 获取他人个人行为列表
     *
     * @return
     */
    @GET("aicommunity/behavior/taList")
    Observable<BasicResponse<BehaviorBean>> getTaBehavior(@QueryMap Map<String, Object> map);

    /**
     * 关注
     *
     * @return
     */
    @POST("aicommunity/behavior/isFollow")
    Observable<BasicResponse<String>> addFollow(@Body Map<String, Object> map);


    /**
     * 获取推荐关注用户列表
     *
     * @return
     */
    @GET("aicommunity/ai/user/recommendFollowList")
    Observable<BasicResponse<CareUserBean>> getRecommendFollowList();

    /**
     * 获取关注用户列表
     *
     * @return
     */
    @GET("aicommunity/ai/user/getMyFollowUser")
    Observable<BasicResponse<CareUserBean>> getMyFollowUser(@QueryMap Map<String, Object> map);

    /**
     * 获取他人主页关注用户列表
     *
     * @return
     */
    @GET("aicommunity/ai/user/getFollowUser")
    Observable<BasicResponse<CareUserBean>> getOtherFollowUser(@QueryMap Map<String, Object> map);

    /**
     * 获取粉丝列表
     *
     * @return
     */
    @GET("aicommunity/ai/user/getFans")
    Observable<BasicResponse<CareUserBean>> getFans(@QueryMap Map<String, Object> map);


    /**
     * 获取他人主页粉丝列表
     *
     * @return
     */
    @GET("aicommunity/ai/user/getFans")
    Observable<BasicResponse<CareUserBean>> getOtherFans(@QueryMap Map<String, Object> map);


    /**
     * 获取朋友列表
     *
     * @return
     */
    @GET("aicommunity/relation/getMyFriends")
    Observable<BasicResponse<CareUserBean>> getMyFriends(@QueryMap Map<String, Object> map);

    /**
     * 修改备注
     *
     * @return
     */
    @GET("aicommunity/ai/remark/upRemark")
    Observable<BasicResponse<String>> upRemark(@QueryMap Map<String, Object> map);

    /**
     * 删除用户标签
     *
     * @param map
     * @return
     */
    @POST("aicommunity/user/label/remove")
    Observable<BasicResponse<String>> userLabelDel(@Body Map<String, Object> map);

    /**
     * 添加用户标签
     *
     * @param map
     * @return
     */
    @POST("aicommunity/user/label/add")
    Observable<BasicResponse<CareUserBean>> userLabelAdd(@Body Map<String, Object> map);


    /**
     * 获取文章话题列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/label/list")
    Observable<BasicResponse<TopicListBean>> getTopicList(@QueryMap Map<String, Object> map);

    /**
     * 新增自定义文章话题
     *
     * @param map
     * @return
     */
    @POST("aicommunity/label/add")
    Observable<BasicResponse<TopicListBean>> addUserLabel(@Body Map<String, Object> map);


    /**
     * 他人个人主页数据
     *
     * @return
     */
    @GET("aicommunity/ai/user/tade")
    Observable<BasicResponse<MineOwnPageDataBean>> getOtherPageData(@QueryMap Map<String, Object> map);

    /**
     * 获取个人主页数据
     *
     * @return
     */
    @POST("aicommunity/ai/user/wode")
    Observable<BasicResponse<MineOwnPageDataBean>> getMinePageData();


    /**
     * 获取消息列表
     *
     * @return
     */
    @GET("aicommunity/msg/listOne")
    Observable<BasicResponse<MsgListItemBean>> getMsg5List(@QueryMap Map<String, Object> map);


    /**
     * 获取我的消息
     *
     * @return
     */
    @GET("aicommunity/msg/myMsg")
    Observable<BasicResponse<MsgListItemBean>> getMsgList(@QueryMap Map<String, Object> map);


    /**
     * 删除消息
     *
     * @return
     */
    @GET("aicommunity/msg/removeMsg")
    Observable<BasicResponse<String>> removeMsg();


    /**
     * 获取未读消息数
     *
     * @return
     */
    @GET("aicommunity/msg/countNoRead")
    Observable<BasicResponse<MsgNoReadBean>> getCountNoRead();


    /**
     * 获取虚拟币订单
     *
     * @param map
     * @return
     */
    @GET("aicommunity/order/getOrderByRecharge")
    Observable<BasicResponse<CoinOrderBean>> getOrderByRecharge(@QueryMap Map<String, Object> map);

    /**
     * 创建会员payId
     *
     * @return
     */
    @GET("aicommunity/order/buyVipOrder")
    Observable<BasicResponse<CoinOrderBean>> createVipOrder(@QueryMap Map<String, Object> map);

    /**
     * 获取会员规格
     *
     * @param map
     * @return
     */
    @GET("aicommunity/productSpecification/getVipSpecifications")
    Observable<BasicResponse<SpecificationsBean>> getVipSpecifications(@QueryMap Map<String, Object> map);

    /**
     * 创建支付订单
     *
     * @return
     */
    @POST("pay/payCreate")
    Observable<BasicResponse<PayBackBean>> createPayOrder(@Body Map<String, Object> map);

    /**
     * 智力币日志
     *
     * @param map
     * @return
     */
    @GET("aicommunity/coin/log/getMyCoinLog")
    Observable<BasicResponse<CoinLogBean>> getMyCoinLog(@QueryMap Map<String, Object> map);


    /**
     * 创建订单
     *
     * @param map
     * @return
     */
    @POST("aicommunity/order/addAiOrder")
    Observable<BasicResponse<CoinOrderBean>> createAiOrder(@Body Map<String, Object> map);


    /**
     * 获取我的订单列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/order/myOrder")
    Observable<BasicResponse<OrderBean>> getMyOrder(@QueryMap Map<String, Object> map);


    /**
     * 获取商品详情
     *
     * @param url
     * @return
     */
    @GET
    Observable<BasicResponse<CommodityBean>> getCommodityInfo(@Url String url);


    /**
     * 获取订单详情
     */
    @GET("aicommunity/order/getOrderInfo")
    Observable<BasicResponse<OrderBean>> getOrderInfo(@QueryMap Map<String, Object> map);


    /**
     * 获取我的优惠券列表
     *
     * @param map
     * @return
     */
    @POST("aicommunity/user/coupon/myCoupon")
    Observable<BasicResponse<DiscountBean>> getDiscountList(@QueryMap Map<String, Object> map);


    /**
     * 获取云商店商品列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/product/yunStore")
    Observable<BasicResponse<CommodityBean>> getCloudStoreList(@QueryMap Map<String, Object> map);

    /**
     * 获取优惠商品列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/product/couponProduct")
    Observable<BasicResponse<CommodityBean>> getCouponProduct(@QueryMap Map<String, Object> map);


    /**
     * 获取商铺类型
     *
     * @param map
     * @return
     */
    @GET("aicommunity/store/listStoreType")
    Observable<BasicResponse<String>> getStoreTypeList(@QueryMap Map<String, Object> map);


    /**
     * 删除订单
     *
     * @param map
     * @return
     */
    @POST("aicommunity/order/delAiOrder")
    Observable<BasicResponse<String>> delAiOrder(@Body Map<String, Object> map);


    /**
     * 获取首页商品列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/product/homePageList")
    Observable<BasicResponse<CommodityBean>> getHomePageCommodity(@QueryMap Map<String, Object> map);

    /**
     * 获取首页商铺列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/store/homePageList")
    Observable<BasicResponse<StoreBean>> getHomePageStore(@QueryMap Map<String, Object> map);

    /**
     * 根据商铺类型 获取商铺列表
     *
     * @param map
     * @return
     */
    @GET("aicommunity/store/list")
    Observable<BasicResponse<StoreListBean>> getStoreList(@QueryMap Map<String, Object> map);


    /**
     * 获取商品类型列表
     *
     * @param map
     * @return
     */
    @GET("system/dict/data/type/product_type")
    Observable<BasicResponse<StoreSortBean>> getProductTypeList(@QueryMap Map<String, Object> map);


    /**
     * 获取商铺类型列表
     *
     * @param map
     * @return
     */
    @GET("system/dict/data/type/store_type")
    Observable<BasicResponse<StoreSortBean>> getShopTypeList(@QueryMap Map<String, Object> map);

    /**
     * 添加文章收藏
     *
     * @param map
     * @return
     */
    @POST("aicommunity/favorite/info/add")
    Observable<BasicResponse<String>> articleAddCollect(@Body Map<String, Object> map);


    /**
     * 取消文章收藏
     *
     * @param map
     * @return
     */
    @POST("aicommunity/favorite/info/remove")
    Observable<BasicResponse<String>> articleDeleteCollect(@Body Map<String, Object> map);


    /**
     * 文章点赞
     *
     * @param map
     * @return
     */
    @POST("aicommunity/behavior/like/add")
    Observable<BasicResponse<String>> articleAddLike(@Body Map<String, Object> map);

    /**
     * 删除文章点赞
     *
     * @param map
     * @return
     */
    @POST("aicommunity/behavior/like/delete")
    Observable<BasicResponse<String>> articleDeleteLike(@Body Map<String, Object> map);

    /**
     * 评论点赞
     *
     * @param map
     * @return
     */
    @POST("aicommunity/behavior/like/comment/add")
    Observable<BasicResponse<String>> commentAddLike(@Body Map<String, Object> map);


    /**
     * 删除评论点赞
     *
     * @param map
     * @return
     */
    @POST("aicommunity/behavior/like/comment/delete")
    Observable<BasicResponse<String>> commentDeleteLike(@Body Map<String, Object> map);


    /**
     * 获取我的徽章
     *
     * @return
     */
    @GET("aicommunity/badge/getMyBadge")
    Observable<BasicResponse<ACBean>> getMyBadge();

}
