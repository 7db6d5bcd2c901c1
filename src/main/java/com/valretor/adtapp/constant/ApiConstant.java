/*
 * Server addresses and endpoint paths for the app's HTTP calls. Each API constant is a path to be
 * appended to a base address. Two helpers build full URLs: one for images, and one for the report
 * web page, which also embeds the current user's id and token read from CommonConstant.
 */
package com.valretor.adtapp.constant;

import java.io.File;

public class ApiConstant {

    /**
     * Base address that getVisitImgUrl prefixes to image paths. The report page uses
     * NET_BASE_WEB_URL, which holds the same address.
     */
    public static final String NET_BASE_ADT_URL = "http://portal.example";

    // H5 主网址
    public static final String NET_BASE_WEB_URL = "http://portal.example";

    /**
     * Prefix placed between the base address and the image path in getVisitImgUrl.
     */
    public static final String API_NET_VISIT_IMG_PREFIX = "/api/img";

    /**
     * Login flow: first request an SMS code, then log in. The upload path posts an image.
     */
    public static final String API_NET_GET_ACCOUNT_LOGIN_SMS_CODE = "/api/sms/getAccountLoginSmsCode";
    public static final String API_NET_LOGIN = "/api/account/login";
    public static final String API_NET_UPLOAD = "/api/img/upload";

    /**
     * User-client endpoints for profile, suppliers (posted by AddAuthorizedBodiesActivity),
     * ordering, statistics, reports and comments.
     */
    public static final String API_NET_GET_USER_INFO = "/api/userClient/getUserInfo";
    public static final String API_NET_SAVE_USER_INFO = "/api/userClient/saveUserInfo";
    public static final String API_NET_GET_SUPPLIERS = "/api/userClient/getSuppliers";
    public static final String API_NET_CREATE_ORDER = "/api/userClient/createOrder";
    public static final String API_NET_GET_MY_STAT = "/api/userClient/getMyStat";
    public static final String API_NET_GET_ORDERS = "/api/userClient/getOrders";
    public static final String API_NET_ADDITIONAL_DESC = "/api/userClient/additional_desc";
    public static final String API_NET_GET_REPORTS = "/api/userClient/getReports";
    public static final String API_NET_GET_COMMENTS = "/api/userClient/getComments";
    public static final String API_NET_SAVE_COMMENT = "/api/userClient/saveComment";

    public static final String API_NET_GET_ORDER_INFO = "/api/userClient/getOrderInfo";

    public static final String API_NET_GET_COLLECTUSERS = "/api/userClient/getCollectUsers";

    public static final String API_NET_RECORDS = "/api/coupon/records";

    public static final String API_NET_GENERATE_SIGN = "/api/userClient/generateSign";

    /**
     * Payment endpoints under the tenpay prefix: create a unified order, then query its state.
     */
    public static final String API_NET_UNIFIED_ORDER = "/api/tenpay/unifiedorder";
    public static final String API_NET_QUERY = "/api/tenpay/query";

    /**
     * Reservation listing and per-category order statistics.
     */
    public static final String API_NET_GET_RESERVATION_ORDERS = "/api/userClient/getReservationOrders";
    public static final String API_NET_GET_ORDER_RESERVATION_STAT = "/api/userClient/getOrderReservationStat";
    public static final String API_NET_GET_ORDER_ALL_STAT = "/api/userClient/getOrderAllStat";
    public static final String API_NET_GET_ORDER_COMMENT_STAT = "/api/userClient/getOrderCommentStat";

    /**
     * Create, update and delete for collect users, alongside the getCollectUsers listing above.
     */
    public static final String API_NET_ADD_COLLECTUSER = "/api/userClient/addCollectUser";
    public static final String API_NET_UPDATE_COLLECTUSER = "/api/userClient/updateCollectUser";
    public static final String API_NET_DELETE_COLLECTUSER = "/api/userClient/deleteCollectUser";

    public static final String API_NET_GET_PAY_TOKEN = "/api/userClient/getPayToken";
    public static final String API_NET_GET_ORDER_INVOICE = "/api/userClient/getOrderInvoice";

    public static final String API_NET_CAROUSEL = "/api/cms/carousel";
    public static final String API_NET_PRODUCT_LIST = "/api/product/list";

    public static final String API_NET_PRODUCT_DETAIL = "/api/product/detail";

    /**
     * Order-level endpoints for senior reports, coupon use and analysis.
     */
    public static final String API_NET_SENIOR_REPORT = "/api/order/seniorReport";
    public static final String API_NET_COUPON_USE = "/api/coupon/use";
    public static final String API_NET_ANALYSIS = "/api/order/analysis";
    public static final String API_NET_GET_ORDER_ANALYSIS_INFO = "/api/order/getOrderAnalysisInfo";

    /**
     * Account cancellation and logout.
     */
    public static final String API_NET_ACCOUNT_CANCEL = "/api/account/cancel";
    public static final String API_NET_QUIT = "/api/account/logout";

    /**
     * Joins the base address, the image prefix, File.separator (a slash on Android) and implPath.
     * For example, implPath "a.png" gives the base followed by "/api/img/a.png". A leading slash
     * in implPath yields a double slash, and a null implPath becomes the text "null".
     */
    public static final String getVisitImgUrl(String implPath) {
        return NET_BASE_ADT_URL + API_NET_VISIT_IMG_PREFIX + File.separator + implPath;
    }

    /**
     * Agreement pages are fixed full URLs, not paths joined onto a base address.
     */
    public static final String URL_PRIVACY_AGREEMENT = "http://portal.example/license/privacy_agreement.html";

    // 用户协议
    public static final String URL_USER_AGREEMENT = "http://portal.example/license/user_agreement.html";

    // 权限协议
    public static final String URL_AGREEMENT = "http://portal.example/license/xieyi.html";


    /**
     * Builds the report page URL as a hash route with query parameters type=sex, code=idCard,
     * userId, token and id=parentName, appended as-is without encoding. userId and token are read
     * from CommonConstant at call time, so calling this before they are assigned puts "null" into
     * the URL.
     */
    public static String getMyReportH5Path(String parentName, Integer sex, String idCard) {
        return NET_BASE_WEB_URL + "/#/detail?type=" + sex + "&code=" + idCard
                + "&userId=" + CommonConstant.userId + "&token=" + CommonConstant.token + "&id=" + parentName;
    }

}
