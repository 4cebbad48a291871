/*
 * Declares the backend HTTP contract as a Retrofit interface: Retrofit generates the
 * implementation, and each method becomes one POST to a path relative to the Retrofit instance's
 * base URL, so the path strings and field names must match the server exactly. Every method
 * returns an RxJava 1 Observable of BaseResponse wrapping the payload type. The Retrofit instance
 * therefore needs an RxJava 1 call adapter and a converter that can parse that envelope, and a
 * request is sent only when the Observable is subscribed. Calls that need a signed-in user take
 * the token as the authorization header parameter.
 */
package com.obrilor.driver.api;

import com.obrilor.driver.bean.AddBusSelectBean;
import com.obrilor.driver.bean.AllCityBean;
import com.obrilor.driver.bean.AllMessageBean;
import com.obrilor.driver.bean.BodyIdBean;
import com.obrilor.driver.bean.BusBodyBean;
import com.obrilor.driver.bean.BusDetailBean;
import com.obrilor.driver.bean.ChoiceBusBean;
import com.obrilor.driver.bean.ComplaintBean;
import com.obrilor.driver.bean.ComplaintDetailBean;
import com.obrilor.driver.bean.CustomerBean;
import com.obrilor.driver.bean.DriverBodyBean;
import com.obrilor.driver.bean.DriverDetailBean;
import com.obrilor.driver.bean.DriverItemBean;
import com.obrilor.driver.bean.EvaluatedDetailBean;
import com.obrilor.driver.bean.FilterItemBean;
import com.obrilor.driver.bean.HeadBean;
import com.obrilor.driver.bean.LegalAndNoticeBean;
import com.obrilor.driver.bean.MessageDetailBean;
import com.obrilor.driver.bean.NoDateBean;
import com.obrilor.driver.bean.OCRBankcardBean;
import com.obrilor.driver.bean.OrderBeforBean;
import com.obrilor.driver.bean.PublicDataBean;
import com.obrilor.driver.bean.QRCodeBean;
import com.obrilor.driver.bean.SettlementBean;
import com.obrilor.driver.bean.SmsCodeBean;
import com.obrilor.driver.bean.SupplyBillDetailBean;
import com.obrilor.driver.bean.SupplyListAllBean;
import com.obrilor.driver.bean.TradeDetailsHeadBean;
import com.obrilor.driver.bean.TradeListBean;
import com.obrilor.driver.bean.UnReadBean;
import com.obrilor.driver.bean.UserBean;
import com.obrilor.driver.bean.VerisonBean;
import com.obrilor.driver.bean.WalletDetailBean;
import com.obrilor.driver.bean.WayBillDetailBean;
import com.obrilor.driver.bean.WayBillListBean;
import com.obrilor.driver.bean.WayBillOrderNumber;
import com.obrilor.driver.bean.WaybillRecordBean;
import com.obrilor.driver.bean.WithdrawBankBean;
import com.obrilor.driver.bean.WithdrawResultBean;
import com.obrilor.driver.bean.base.BaseResponse;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

public interface API {
    /*  账号登录  */
    @FormUrlEncoded
    @POST("reg/useSMSReg")
    Observable<BaseResponse<UserBean>> login(@Field("code") String code, @Field("phone") String phone);

    /*  发送登录验证码  */
    @FormUrlEncoded
    @POST("reg/sendsms")
    Observable<BaseResponse<SmsCodeBean>> sendsms( @Field("phone") String phone);

    /*一键登录*/
    @FormUrlEncoded
    @POST("reg/regoneclick")
    Observable<BaseResponse<UserBean>> regoneclick(@Field("token") String token);

    /*  发送修改绑定手机号验证码  */
    @FormUrlEncoded
    @POST("system/account/getSMS")
    Observable<BaseResponse<SmsCodeBean>> getSMS(@Header("authorization") String authorization, @Field("phone") String phone, @Field("type") String type);

    /*  修改绑定手机号\验证旧手机号  */
    @FormUrlEncoded
    @POST("system/account/updatePhone")
    Observable<BaseResponse<NoDateBean>> updatePhone(@Header("authorization") String authorization, @Field("code") String code, @Field("phone") String phone, @Field("type") String type);

    /*获取个人信息  */
    @POST("system/account/getUserInfo")
    Observable<BaseResponse<UserBean>> getUserInfo(@Header("authorization") String authorization);

    /*车辆列表  */
    @POST("system/truck/trucks")
    Observable<BaseResponse<List<ChoiceBusBean>>> trucks(@Header("authorization") String authorization);

    /*车辆详情  */
    @FormUrlEncoded
    @POST("system/truck/getTruckByTruckId")
    Observable<BaseResponse<BusDetailBean>> getTruckByTruckId(@Header("authorization") String authorization, @Field("truckId") String truckId);

    /*  点击添加车辆时的选项  */
    @POST("system/truck/clickaddtruck")
    Observable<BaseResponse<List<AddBusSelectBean>>> clickaddtruck(@Header("authorization") String authorization);


    /*司机列表  */
    @POST("system/driver/drivers")
    Observable<BaseResponse<List<DriverItemBean>>> drivers(@Header("authorization") String authorization);

    /*司机详情  */
    @FormUrlEncoded
    @POST("system/driver/getDriverDetailByDId")
    Observable<BaseResponse<DriverDetailBean>> getDriverDetailByDId(@Header("authorization") String authorization, @Field("driverId") String driverId);

    /*根据司机手机号码添加司机  */
    @FormUrlEncoded
    @POST("system/driver/driectAddDriver")
    Observable<BaseResponse<NoDateBean>> driectAddDriver(@Header("authorization") String authorization, @Field("phone") String phone);

    /*根据车牌号码直接添加车辆   */
    @FormUrlEncoded
    @POST("system/truck/driectAddDriver")
    Observable<BaseResponse<NoDateBean>> driectAddbus(@Header("authorization") String authorization, @Field("plateNumber") String busCode, @Field("plateType") String plateType);

    /*  车辆绑定/解绑司机  */
    @FormUrlEncoded
    @POST("system/truck/bindOrUnbindDriver")
    Observable<BaseResponse<NoDateBean>> bindOrUnbindDriver(@Header("authorization") String authorization,
                                                            @Field("bindType") String bindType, @Field("driverId") String driverId,
                                                            @Field("truckId") String truckId, @Field("type") String type);

    /*  获取客服信息  */
    @POST("system/cusservice/get")
    Observable<BaseResponse<CustomerBean>> getCussercice();

    /*  获取未读消息数  */
    @POST("system/mess/getUnreadCount")
    Observable<BaseResponse<UnReadBean>> getUnreadCount(@Header("authorization") String authorization);


    /*  司机退出登录 */
    @FormUrlEncoded
    @POST("system/account/logoff")
    Observable<BaseResponse<NoDateBean>> logoff(@Header("authorization") String authorization, @Field("phone") String phone);

    /*  车辆删除  */
    @FormUrlEncoded
    @POST("system/truck/delete")
    Observable<BaseResponse<NoDateBean>> deleteBus(@Header("authorization") String authorization, @Field("truckId") String truckId);

    /*  司机删除  */
    @FormUrlEncoded
    @POST("system/driver/delete")
    Observable<BaseResponse<NoDateBean>> deleteDriver(@Header("authorization") String authorization, @Field("dId") String dId);


    /*  司机添加前查询  */
    @Multipart
    @POST("system/driver/addBefore")
    Observable<BaseResponse<DriverBodyBean>> addBefore(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  司机添加或编辑  */
    @Multipart
    @POST("system/driver/addoredit")
    Observable<BaseResponse<DriverBodyBean>> addoredit(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  车辆添加之前  */
    @FormUrlEncoded
    @POST("system/truck/addBefore")
    Observable<BaseResponse<BusBodyBean>> addBefore(@Header("authorization") String authorization, @Field("plateNumber") String plateNumber, @Field("plateType") String plateType);

    /*  车辆添加或编辑  */
    @Multipart
    @POST("system/truck/addOrEdit")
    Observable<BaseResponse<BusBodyBean>> addoreditbus(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);


    /*  更换头像  */
    @Multipart
    @POST("system/account/changeHead")
    Observable<BaseResponse<HeadBean>> changeHead(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);



    /*  公共数据配置  */
    @POST("public/getPublicData")
    Observable<BaseResponse<PublicDataBean>> getPublicData();

    /**
     * 订单管理
     */

    /*  货源列表  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/get")
    Observable<BaseResponse<SupplyListAllBean>> getsupplyOrder(@Field("loadPlace") String loadPlace,
                                                               @Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("pickDistance") String pickDistance,
                                                               @Field("searchType") String searchType,
                                                               @Field("unloadPlace") String unloadPlace,
                                                               @Field("localItude") String localItude,
                                                               @Field("truckerId") String truckerId);
    /*  货源列表  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/get")
    Observable<BaseResponse<SupplyListAllBean>> getsupplyOrder2(@Field("truckerId") String truckerId,
                                                               @Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("localItude") String localItude,
                                                               @Field("goodserId") String goodserId);

    /*  货源详情  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/getGSDetails")
    Observable<BaseResponse<SupplyBillDetailBean>> getGSDetails(@Header("authorization") String authorization,
                                                                @Field("id") String id,
                                                                @Field("localItude") String localItude);

    /*  抢单车辆确认前的查询  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/robOrderBefor")
    Observable<BaseResponse<OrderBeforBean>> robOrderBefor(@Header("authorization") String authorization,
                                                           @Field("driverId") String driverId);

    /*  车辆抢单  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/robOrder")
    Observable<BaseResponse<WayBillOrderNumber>> robOrder(@Header("authorization") String authorization,
                                                          @Field("driverId") String driverId,
                                                          @Field("truckId") String truckId,
                                                          @Field("gsId") String gsId);

    /*  获取货源装卸货城市  */
    @FormUrlEncoded
    @POST("tsmanage/goodssource/getgssloadandunload")
    Observable<BaseResponse<AllCityBean>> getgssloadandunload(@Field("localItude") String localItude);


    /*  运单列表  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/get")
    Observable<BaseResponse<WayBillListBean>> getwaybilllist(@Header("authorization") String authorization,
                                                             @Field("localItude") String localItude,
                                                             @Field("pageNum") String pageNum,
                                                             @Field("pageSize") String pageSize,
                                                             @Field("state") String state);

    /*  删除订单  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/delete")
    Observable<BaseResponse<NoDateBean>> deletewaybill(@Header("authorization") String authorization, @Field("waybillId") String waybillId);

    /*  取消订单  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/cancel")
    Observable<BaseResponse<NoDateBean>> cancelwaybill(@Header("authorization") String authorization, @Field("waybillId") String waybillId);

    /*  获取订单详情  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/getbyid")
    Observable<BaseResponse<WayBillDetailBean>> getbyid(@Header("authorization") String authorization,
                                                        @Field("localItude") String localItude,
                                                        @Field("waybillId") String waybillId);

    /*  确认装货或卸货、二次确认装卸货、查詢不能装卸货原因  */
    @Multipart
    @POST("tsmanage/waybill/confirm")
    Observable<BaseResponse<NoDateBean>> confirm(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  派车  */
    @Multipart
    @POST("tsmanage/waybill/deliver")
    Observable<BaseResponse<NoDateBean>> deliver(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  上报派车SDK结果  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/deliverSDK")
    Observable<BaseResponse<NoDateBean>> startSDK(@Header("authorization") String authorization, @Field("waybillId") String waybillId, @Field("result") boolean result);

    /*  上报确认SDK结果  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/confirmSDK")
    Observable<BaseResponse<NoDateBean>> endSDK(@Header("authorization") String authorization, @Field("waybillId") String waybillId, @Field("result") boolean result);

    /*  更换车辆  */
    @FormUrlEncoded
    @POST("tsmanage/waybill/changeTruck")
    Observable<BaseResponse<NoDateBean>> changeTruck(@Header("authorization") String authorization, @Field("waybillId") String waybillId, @Field("truckId") String truckId);

    /*  投诉添加  */
    @Multipart
    @POST("system/complaint/add")
    Observable<BaseResponse<NoDateBean>> add(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  派车结算评价  */
    @Multipart
    @POST("tsmanage/waybillsettle/evaluate")
    Observable<BaseResponse<NoDateBean>> evaluate(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*  获取待结算列表  */
    @FormUrlEncoded
    @POST("tsmanage/waybillsettle/get")
    Observable<BaseResponse<SettlementBean>> getSettlementList(@Header("authorization") String authorization,
                                                               @Field("pageNum") String pageNum,
                                                               @Field("pageSize") String pageSize,
                                                               @Field("state") String state);


    /*  获取待结算详情  */
    @FormUrlEncoded
    @POST("tsmanage/waybillsettle/getbyid")
    Observable<BaseResponse<WayBillDetailBean>> getbyid2(@Header("authorization") String authorization,
                                                         @Field("localItude") String localItude,
                                                         @Field("waybillId") String waybillId);

    /*  获取运单投诉数据  */
    @FormUrlEncoded
    @POST("tsmanage/waybillsettle/getComplaintDateById")
    Observable<BaseResponse<SettlementBean.ListBean>> getComplaintDateById(@Header("authorization") String authorization,
                                                                           @Field("waybillId") String waybillId);


    /* 获取已结算详情   */
    @FormUrlEncoded
    @POST("tsmanage/waybillsettle/getEvaluatedById")
    Observable<BaseResponse<EvaluatedDetailBean>> getEvaluatedById(@Header("authorization") String authorization,
                                                                   @Field("waybillId") String waybillId);

    /* 货源筛选   */
    @POST("tsmanage/goodssource/getGssScreen")
    Observable<BaseResponse<List<FilterItemBean>>> getGssScreen();

    /* 运单状态变更记录   */
    @FormUrlEncoded
    @POST("tsmanage/waybill/getWaybillRecord")
    Observable<BaseResponse<List<WaybillRecordBean>>> getWaybillRecord(@Header("authorization") String authorization,
                                                                       @Field("waybillId") String waybillId);

    /*----------------------------------------  钱包  -----------------------------------------*/
    /*  获取钱包页数据 */
    @POST("system/wallet/getDetail")
    Observable<BaseResponse<WalletDetailBean>> getWalletDetail(@Header("authorization") String authorization);


    /*  获取历史交易列表 */
    @FormUrlEncoded
    @POST("system/wallet/tradeDetails")
    Observable<BaseResponse<TradeListBean>> tradeDetails(@Header("authorization") String authorization,
                                                         @Field("month") String month,
                                                         @Field("pageNum") String pageNum,
                                                         @Field("pageSize") String pageSize);


    /*  获取提现列表 */
    @FormUrlEncoded
    @POST("system/wallet/withdrawalList")
    Observable<BaseResponse<WithdrawBankBean>> withdrawalData(@Header("authorization") String authorization,
                                                              @Field("pageNum") String pageNum,
                                                              @Field("pageSize") String pageSize);


    /*  获取交易记录头部数据 */
    @FormUrlEncoded
    @POST("system/wallet/tradeDetailsHead")
    Observable<BaseResponse<TradeDetailsHeadBean>> tradeDetailsHead(@Header("authorization") String authorization,
                                                                    @Field("month") String month);

    /*  提现  */
    @FormUrlEncoded
    @POST("system/wallet/withdrawal")
    Observable<BaseResponse<WithdrawResultBean>> withdrawal(@Header("authorization") String authorization,
                                                            @Field("amount") String amount,
                                                            @Field("waybillIds") String waybillIds);

    /*  银行卡发送短信验证码  */
    @FormUrlEncoded
    @POST("system/wallet/sendsms")
    Observable<BaseResponse<NoDateBean>> sendbindbanksms(@Header("authorization") String authorization,
                                                         @Field("phone") String phone);

    /*  解绑银行卡  */
    @FormUrlEncoded
    @POST("system/wallet/unbind")
    Observable<BaseResponse<NoDateBean>> unbindbankCard(@Header("authorization") String authorization,
                                                        @Field("bankCardId") String bankCardId,
                                                        @Field("code") String code);


    /*绑定银行卡*/
    @FormUrlEncoded
    @POST("system/wallet/bind")
    Observable<BaseResponse<NoDateBean>> bindbankCard(@Header("authorization") String authorization,
                                                      @Field("bank") String bank,
                                                      @Field("bankCardNum") String cardNo,
                                                      @Field("code") String code,
                                                      @Field("idCard") String idCard,
                                                      @Field("name") String realName,
                                                      @Field("phone") String phone);


    /*识别银行卡*/
    @Multipart
    @POST("system/wallet/OCRBankcard")
    Observable<BaseResponse<OCRBankcardBean>> OCRBankcard(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*识别身份证*/
    @Multipart
    @POST("system/account/OCRIdCard")
    Observable<BaseResponse<BodyIdBean>> OCRIdCard(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);

    /*资质认证*/
    @Multipart
    @POST("system/account/auth")
    Observable<BaseResponse<NoDateBean>> auth(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);


    /*获取投诉详情*/
    @FormUrlEncoded
    @POST("system/complaint/getById")
    Observable<BaseResponse<ComplaintDetailBean>> getById(@Header("authorization") String authorization, @Field("id") String complaintId);

    /*获取投诉列表*/
    @FormUrlEncoded
    @POST("system/complaint/getAll")
    Observable<BaseResponse<ComplaintBean>> getAllComplaint(@Header("authorization") String authorization,
                                                            @Field("pageNum") String pageNum,
                                                            @Field("pageSize") String pageSize);

    /*获取消息通知*/
    @FormUrlEncoded
    @POST("system/mess/getAll")
    Observable<BaseResponse<AllMessageBean>> getAllMessage(@Header("authorization") String authorization,
                                                           @Field("pageNum") String pageNum,
                                                           @Field("pageSize") String pageSize);

    /*删除投诉*/
    @FormUrlEncoded
    @POST("system/complaint/delete")
    Observable<BaseResponse<NoDateBean>> delete(@Header("authorization") String authorization, @Field("id") String complaintId);

    /*撤回投诉*/
    @FormUrlEncoded
    @POST("system/complaint/cancel")
    Observable<BaseResponse<NoDateBean>> cancel(@Header("authorization") String authorization, @Field("id") String complaintId);

    /*全部标记已读*/
    @POST("system/mess/allRead")
    Observable<BaseResponse<NoDateBean>> allRead(@Header("authorization") String authorization);

    /*获取消息详情*/
    @FormUrlEncoded
    @POST("system/mess/getMessDetail")
    Observable<BaseResponse<MessageDetailBean>> getMessDetail(@Header("authorization") String authorization, @Field("id") String messId);


    /*获取法律法规或者通知公告*/
    @FormUrlEncoded
    @POST("system/lawandnotice/getLawOrNotice")
    Observable<BaseResponse<List<LegalAndNoticeBean>>> getLawOrNotice(@Header("authorization") String authorization, @Field("type") String type);


    /*意见反馈*/
    @Multipart
    @POST("system/feedback/add")
    Observable<BaseResponse<NoDateBean>> addFeedback(@Header("authorization") String authorization, @PartMap Map<String, RequestBody> body);


    /*转换二维码*/
    @FormUrlEncoded
    @POST("other/getCodeValue")
    Observable<BaseResponse<QRCodeBean>> getCodeValue(@Header("authorization") String authorization, @Field("content") String content);

    /*获取版本信息*/
    @POST("version/update/get")
    Observable<BaseResponse<VerisonBean>> getVerison();

}
