/*
 * Stand-in for the app's backend (which can't be had): its state, in memory, loaded from
 * stubs/server/seed.json, and the rules of every JSON endpoint of the app (users and SMS login,
 * tokens, evaluators, products, comments, suppliers, coupons, orders with their statuses,
 * reservations, reports, invoices, images). StubServer puts it on HTTP.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;
import java.util.stream.Collectors;

final class StubStore {

    static final String IMG_BASE = "http://portal.example/api/img/";
    private static final long HOUR = 3600_000L;
    private static final long SMS_TTL = 5 * 60_000L;
    private static final Gson GSON = new Gson();

    /** A business failure (code 400) or an invalid token (401), sent in the envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        String userId, phoneNumber, loginUserName, nickName, name, birthday, email, avatar;
        boolean cancelled;
    }

    static final class Collect {
        String collectId, userId, collectName, collectBirthday, collectPhone, collectUserSchool, collectUserClass, collectCompany;
        int collectGender, collectUserType, collectOccupation;
        boolean deleted;
    }

    static final class Product {
        String productId, productName, briefIntroduction, detailIntroduction, productShowPrice, productPayPrice, urgentPrice,
                eduSubsidyPrice, cover;
        int packageNumber, reportType, settingsStatus, purchaseCount, commentTotal;
    }

    static final class Supplier {
        String supplierId, supplierName;
    }

    static final class Comment {
        String productId, userId, orderId, content;
        int[] stars;
        long createdTimestamp;
    }

    static final class Coupon {
        String serialNumber, password, code, productId, supplierId, boundUserId, usedBy;
        long useTime;
    }

    static final class SeedOrder {
        String orderId, userId, productId, supplierId, collectIds;
        int status, isUrgent;
        long orderTimestamp;
    }

    static final class Lab {
        String address, name, phone, remark;
    }

    static final class Seed {
        List<User> users;
        List<Collect> collectUsers;
        List<Product> products;
        List<Supplier> suppliers;
        List<JsonObject> banners;
        Map<String, String> images;
        List<Comment> comments;
        List<Coupon> coupons;
        List<SeedOrder> orders;
        Lab lab;
        String additionalDesc;
        JsonObject reports;
    }

    /** One step of an entry's timeline (the app's OrderNodeEntity). */
    static final class Node {
        String useTime, time, updateTime = "", address, updateAddress = "", name, phone, analysisRemark = "", commentContent = "";
    }

    /** One assessed person of an order, with a snapshot of the evaluator. */
    static final class Entry {
        String entryId;
        Collect collect;
        int status;
        Node collectionReservation, finishCollection, finishInterpreta, analysisReservation, finishAnalysis,
                analysisReportComment, orderComment;
        Long finishCollectionTimestamp, finishInterpretaTimestamp, finishAnalysisTimestamp;
        String analysisRemark = "", reportUrl = "";
        JsonObject analysis, senior;
        long rowTimestamp;
    }

    static final class Order {
        String orderId, userId, productId, productName, supplierId, supplierName, backtrackCode, payUid, couponSerial;
        int isUrgent, payType, reportType, settingsStatus, elfId = 3;
        boolean isOpenInvoice;
        JsonObject invoiceInfo, prepay;
        double payPrice, urgentPrice;
        long orderTimestamp, backtrackCodeExpiredTimestamp;
        Long payTimestamp;
        List<Entry> entries = new ArrayList<>();

        int status() {
            return entries.stream().mapToInt(e -> e.status).min().orElse(1);
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final String seedJson;
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private Seed seed;
    private int sequence;

    StubStore(String seedJson) {
        this.seedJson = seedJson;
        reset();
    }

    synchronized void reset() {
        seed = GSON.fromJson(seedJson, Seed.class);
        users.clear();
        users.addAll(seed.users);
        tokens.clear();
        smsCodes.clear();
        lastSms.clear();
        images.clear();
        seed.images.forEach((path, spec) -> images.put(path, StubServer.solidPng(spec)));
        orders.clear();
        sequence = 2000;
        // Seed times keep their order but are moved so that the newest is an hour before now.
        long shift = System.currentTimeMillis() - HOUR - seed.orders.stream().mapToLong(o -> o.orderTimestamp).max().orElse(0);
        seed.orders.forEach(o -> o.orderTimestamp += shift);
        seed.comments.forEach(c -> c.createdTimestamp += shift);
        seed.coupons.stream().filter(c -> c.useTime > 0).forEach(c -> c.useTime += shift);
        for (SeedOrder s : seed.orders) {
            Order o = newOrder(s.orderId, user(s.userId), product(s.productId), supplier(s.supplierId), s.collectIds, s.isUrgent, s.orderTimestamp);
            if (s.status >= 3) {
                pay(o, s.orderTimestamp + HOUR / 2);
            }
            long at = s.orderTimestamp + HOUR;
            for (int status : new int[]{10, 11, 13, 20, 22, 30, 31, 32, 33, 40}) {
                if (status <= s.status) {
                    at += HOUR;
                    for (Entry e : o.entries) {
                        advance(o, e, status, at);
                    }
                }
            }
            for (Entry e : o.entries) {
                advance(o, e, s.status, at);
            }
        }
        for (Comment c : seed.comments) {
            product(c.productId).commentTotal++;
        }
    }

    // ------------------------------------------------------------------------------- account

    synchronized Object api(String path, Params p) {
        switch (path) {
            case "/api/sms/getAccountLoginSmsCode": return smsCode(p.require("phoneNumber", "请输入手机号"));
            case "/api/account/login": return login(p);
            case "/api/account/logout": auth(p); tokens.remove(p.str("token")); return true;
            case "/api/account/cancel": return cancel(auth(p));
            case "/api/userClient/getUserInfo": return userInfo(auth(p));
            case "/api/userClient/saveUserInfo": return saveUserInfo(auth(p), p);
            case "/api/cms/carousel": return seed.banners;
            case "/api/product/list": return seed.products.stream().map(this::productJson).collect(Collectors.toList());
            case "/api/product/detail": return productJson(product(p.str("productId")));
            case "/api/userClient/getComments": return comments(p);
            case "/api/userClient/saveComment": return saveComment(auth(p), p);
            case "/api/userClient/additional_desc": return seed.additionalDesc;
            case "/api/userClient/getSuppliers": auth(p); return suppliers(p.str("supplierName"));
            case "/api/userClient/getCollectUsers": return collects(auth(p));
            case "/api/userClient/addCollectUser": return saveCollect(auth(p), p, null);
            case "/api/userClient/updateCollectUser": return saveCollect(auth(p), p, collect(auth(p), p.str("collectId")));
            case "/api/userClient/deleteCollectUser": collect(auth(p), p.str("collectId")).deleted = true; return true;
            case "/api/userClient/createOrder": return createOrder(auth(p), p);
            case "/api/tenpay/unifiedorder": return unifiedOrder(order(auth(p), p.str("orderId")));
            case "/api/tenpay/query": return payQuery(order(auth(p), p.str("orderId")));
            case "/api/userClient/getPayToken": auth(p); return map("payToken", randomHex(16));
            case "/api/userClient/generateSign": auth(p); return map("sign", md5(p.str("source", "").getBytes(StandardCharsets.UTF_8)));
            case "/api/userClient/getOrderInvoice": return invoice(order(auth(p), p.str("orderId")));
            case "/api/userClient/getMyStat": return myStat(auth(p));
            case "/api/userClient/getOrderAllStat": return allStat(auth(p));
            case "/api/userClient/getOrderCommentStat": return commentStat(auth(p));
            case "/api/userClient/getOrders": return getOrders(auth(p), p);
            case "/api/userClient/getReports": return getReports(auth(p), p);
            case "/api/userClient/getOrderReservationStat": return reservationStat(auth(p));
            case "/api/userClient/getReservationOrders": return reservationOrders(auth(p), p);
            case "/api/userClient/getOrderInfo": return orderInfo(auth(p), p.str("orderId"));
            case "/api/order/analysis": return report(auth(p), p.str("orderId"), "analysis");
            case "/api/order/getOrderAnalysisInfo":
            case "/api/order/seniorReport": return report(auth(p), p.str("orderId"), "senior");
            case "/api/coupon/records": return couponRecords(auth(p));
            case "/api/coupon/use": return useCoupon(auth(p), p);
            default: return null;
        }
    }

    private Object smsCode(String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw fail("手机号格式不正确");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + SMS_TTL)});
        lastSms.put(phone, code);
        // The code is printed to standard output and kept in lastSms for a test to read back. It
        // is never sent as a text message.
        System.out.println("[stub-server] SMS to " + phone + ": 您的登录验证码是 " + code + "，5分钟内有效。");
        return map("phoneNumber", phone, "expireSeconds", SMS_TTL / 1000);
    }

    synchronized String lastSms(String phone) {
        return lastSms.get(phone);
    }

    private Object login(Params p) {
        String phone = p.require("phoneNumber", "请输入手机号");
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(p.str("smsCode"))) {
            throw fail("验证码错误");
        }
        smsCodes.remove(phone);
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            throw fail("验证码已过期");
        }
        User user = users.stream().filter(u -> !u.cancelled && phone.equals(u.phoneNumber)).findFirst().orElse(null);
        if (user == null) {
            user = new User();
            user.userId = String.valueOf(10001 + users.size());
            user.phoneNumber = phone;
            user.avatar = "";
            users.add(user);
        }
        String token = randomHex(16);
        tokens.put(token, user.userId);
        String userName = firstNonEmpty(user.loginUserName, user.nickName, phone);
        return map("userId", user.userId, "token", token, "userName", userName, "avatar", nz(user.avatar), "phoneNumber", phone);
    }

    private User auth(Params p) {
        String userId = tokens.get(p.str("token", ""));
        if (userId == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        return user(userId);
    }

    private Object cancel(User user) {
        user.cancelled = true;
        tokens.values().removeIf(user.userId::equals);
        return true;
    }

    private Object userInfo(User u) {
        return map("avatar", nz(u.avatar), "loginUserName", nz(u.loginUserName), "phoneNumber", u.phoneNumber, "nickName", nz(u.nickName),
                "name", nz(u.name), "birthday", nz(u.birthday), "email", nz(u.email));
    }

    private Object saveUserInfo(User u, Params p) {
        String login = p.str("loginUserName");
        if (login != null && users.stream().anyMatch(o -> o != u && !o.cancelled && login.equals(o.loginUserName))) {
            throw fail("该用户名已被使用");
        }
        u.avatar = p.str("avatar", u.avatar);
        u.name = p.str("name", u.name);
        u.loginUserName = p.str("loginUserName", u.loginUserName);
        u.nickName = p.str("nickName", u.nickName);
        u.birthday = p.str("birthday", u.birthday);
        u.email = p.str("email", u.email);
        return userInfo(u);
    }

    /** Stores an upload under the md5 of its bytes. */
    synchronized Object upload(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            throw fail("请选择文件");
        }
        String md5 = md5(bytes);
        images.put(md5, bytes);
        return map("file_md5", md5);
    }

    synchronized byte[] image(String path) {
        return images.get(path);
    }

    // ------------------------------------------------------------------- products, comments

    private Map<String, Object> productJson(Product x) {
        return map("productId", x.productId, "productName", x.productName, "packageNumber", x.packageNumber,
                "briefIntroduction", x.briefIntroduction, "detailIntroduction", x.detailIntroduction,
                "payTotal", String.valueOf(x.purchaseCount), "productShowPrice", x.productShowPrice, "productPayPrice", x.productPayPrice,
                "urgentPrice", x.urgentPrice, "eduSubsidyPrice", x.eduSubsidyPrice, "cover", x.cover, "reportType", x.reportType,
                "commentTotal", x.commentTotal);
    }

    private Object comments(Params p) {
        String productId = p.str("productId", "0");
        List<Comment> list = seed.comments.stream().filter(c -> "0".equals(productId) || productId.equals(c.productId))
                .collect(Collectors.toList());
        return page(list, c -> c.createdTimestamp, p).stream().map(c -> {
            User u = user(c.userId);
            int sum = Arrays.stream(c.stars).sum();
            return map("star", sum, "serviceStar", c.stars[0], "professionalStar", c.stars[1], "problemStar", c.stars[2],
                    "consultStar", c.stars[3], "satisfactionStar", c.stars[4], "totalStarCount", sum / 5.0, "content", c.content,
                    "createdTimestamp", c.createdTimestamp, "userName", firstNonEmpty(u.name, u.nickName, u.phoneNumber),
                    "userAvatar", isEmpty(u.avatar) ? "" : IMG_BASE + u.avatar);
        }).collect(Collectors.toList());
    }

    private Object saveComment(User u, Params p) {
        Order o = order(u, p.str("orderId"));
        if (o.status() != 33) {
            throw fail("该订单暂不能评价");
        }
        Comment c = new Comment();
        c.productId = o.productId;
        c.userId = u.userId;
        c.orderId = o.orderId;
        c.content = p.require("content", "请输入评价内容");
        c.createdTimestamp = Math.max(System.currentTimeMillis(), seed.comments.stream().mapToLong(x -> x.createdTimestamp + 1).max().orElse(0));
        c.stars = new int[5];
        String[] keys = {"serviceStar", "professionalStar", "problemStar", "consultStar", "satisfactionStar"};
        for (int i = 0; i < 5; i++) {
            c.stars[i] = Math.max(0, Math.min(5, p.integer(keys[i], 0)));
        }
        seed.comments.add(c);
        product(o.productId).commentTotal++;
        for (Entry e : o.entries) {
            advance(o, e, 40, System.currentTimeMillis());
            e.orderComment.commentContent = c.content;
        }
        return true;
    }

    private List<Supplier> suppliers(String keyword) {
        return seed.suppliers.stream().filter(s -> keyword == null || s.supplierName.contains(keyword)).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------------ evaluators

    private List<Map<String, Object>> collects(User u) {
        return seed.collectUsers.stream().filter(c -> !c.deleted && c.userId.equals(u.userId)).map(this::collectJson)
                .collect(Collectors.toList());
    }

    private Map<String, Object> collectJson(Collect c) {
        return map("collectId", c.collectId, "collectName", c.collectName, "collectGender", c.collectGender,
                "collectBirthday", c.collectBirthday, "collectPhone", c.collectPhone, "collectUserType", c.collectUserType,
                "collectUserSchool", nz(c.collectUserSchool), "collectUserClass", nz(c.collectUserClass),
                "collectCompany", nz(c.collectCompany), "collectOccupation", c.collectOccupation);
    }

    private Object saveCollect(User u, Params p, Collect c) {
        if (c == null) {
            c = new Collect();
            c.userId = u.userId;
            c.collectId = "C" + (++sequence);
            seed.collectUsers.add(c);
        }
        c.collectName = p.require("collectName", "请输入姓名");
        c.collectGender = p.integer("collectGender", 0);
        c.collectBirthday = normaliseDate(p.str("collectBirthday"));
        c.collectPhone = p.str("collectPhone", "");
        c.collectUserType = p.integer("collectUserType", 0);
        c.collectUserSchool = p.str("collectUserSchool", "");
        c.collectUserClass = p.str("collectUserClass", "");
        c.collectCompany = p.str("collectCompany", "");
        c.collectOccupation = p.integer("collectOccupation", -1);
        return collectJson(c);
    }

    private Collect collect(User u, String collectId) {
        return seed.collectUsers.stream().filter(c -> !c.deleted && c.userId.equals(u.userId) && c.collectId.equals(collectId))
                .findFirst().orElseThrow(() -> fail("评估对象不存在"));
    }

    // ---------------------------------------------------------------------------- orders

    private Order newOrder(String orderId, User u, Product product, Supplier supplier, String collectIds, int isUrgent, long time) {
        Order o = new Order();
        o.orderId = orderId;
        o.userId = u.userId;
        o.productId = product.productId;
        o.productName = product.productName;
        o.supplierId = supplier.supplierId;
        o.supplierName = supplier.supplierName;
        o.isUrgent = isUrgent;
        o.urgentPrice = Double.parseDouble(product.urgentPrice);
        o.payPrice = isUrgent == 1 ? o.urgentPrice : Double.parseDouble(product.productPayPrice);
        o.reportType = product.reportType;
        o.settingsStatus = product.settingsStatus;
        o.orderTimestamp = time;
        o.backtrackCode = randomCode(8);
        o.backtrackCodeExpiredTimestamp = time + 30 * 24 * HOUR;
        int n = 0;
        for (String id : collectIds.split(",")) {
            Entry e = new Entry();
            e.entryId = orderId + "-" + (++n);
            e.collect = GSON.fromJson(GSON.toJson(collect(u, id.trim())), Collect.class);
            e.status = 1;
            e.rowTimestamp = time - n + 1;
            o.entries.add(e);
        }
        orders.add(o);
        return o;
    }

    private Object createOrder(User u, Params p) {
        Product product = product(p.str("productId"));
        Supplier supplier = supplier(p.str("supplierId"));
        String collectIds = p.require("collectIds", "请选择评估对象");
        boolean coupon = p.integer("payType", 0) == 4;
        int count = coupon ? 1 : product.packageNumber;
        if (collectIds.split(",").length != count) {
            throw fail("请选择" + count + "位评估对象");
        }
        Coupon c = null;
        if (coupon) {
            c = seed.coupons.stream().filter(x -> x.serialNumber.equals(p.str("serialNumber")) && x.code.equals(p.str("code"))
                    && x.productId.equals(product.productId) && u.userId.equals(x.boundUserId)).findFirst().orElseThrow(() -> fail("优惠券无效"));
            if (c.usedBy != null) {
                throw fail("优惠券已使用");
            }
        }
        String invoice = p.str("invoiceInfo");
        JsonObject invoiceInfo;
        try {
            invoiceInfo = invoice == null ? null : JsonParser.parseString(invoice).getAsJsonObject();
        } catch (RuntimeException e) {
            throw fail("发票信息格式不正确");
        }
        long now = Math.max(System.currentTimeMillis(), orders.stream().mapToLong(x -> x.orderTimestamp + 10).max().orElse(0));
        Order o = newOrder("O" + (++sequence), u, product, supplier, collectIds, coupon ? 0 : p.integer("isUrgent", 0), now);
        o.isOpenInvoice = p.bool("isOpenInvoice");
        o.invoiceInfo = invoiceInfo;
        if (coupon) {
            c.usedBy = u.userId;
            c.useTime = now;
            o.couponSerial = c.serialNumber;
            o.payType = 4;
            o.payPrice = 0;
            pay(o, now);
        }
        return map("orderId", o.orderId, "backtrackCode", o.backtrackCode, "serviceNotifyUrl", "http://app.example/api/pay/notify");
    }

    private void pay(Order o, long time) {
        o.payTimestamp = time;
        o.payUid = "42000" + randomDigits(15);
        for (Entry e : o.entries) {
            e.status = Math.max(e.status, 3);
        }
        product(o.productId).purchaseCount++;
    }

    private Object unifiedOrder(Order o) {
        if (o.status() > 2) {
            throw fail("订单已支付");
        }
        // Every prepay field is made up here from random values and a fixed partner id. Unlike a
        // real WeChat Pay unified order, no request reaches WeChat, so the prepay id is not one
        // that WeChat issued.
        o.prepay = new JsonObject();
        o.prepay.addProperty("partnerid", "1900000109");
        o.prepay.addProperty("prepayid", "wx" + randomDigits(20));
        o.prepay.addProperty("noncestr", randomCode(16));
        o.prepay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.prepay.addProperty("sign", md5((o.orderId + o.prepay).getBytes()).toUpperCase());
        return o.prepay;
    }

    /**
     * The payment result. WeChat's pay side is not rebuilt and pays nothing, so an order stays unpaid
     * unless a test marks it paid (POST /dev/orders/{id}/status {status: 3}).
     */
    private Object payQuery(Order o) {
        if (o.status() <= 2) {
            throw fail("订单未支付");
        }
        return map("orderId", o.orderId, "status", o.status());
    }

    private Object invoice(Order o) {
        if (!o.isOpenInvoice || o.invoiceInfo == null) {
            throw fail("该订单未开发票");
        }
        return o.invoiceInfo;
    }

    private Order order(User u, String id) {
        Order o = order(id);
        if (!o.userId.equals(u.userId)) {
            throw fail("订单不存在");
        }
        return o;
    }

    /** The order with that order id or entry id, whoever owns it. */
    private Order order(String id) {
        return orders.stream().filter(o -> o.orderId.equals(id) || entry(o, id) != null)
                .findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    private static Entry entry(Order o, String id) {
        return o.entries.stream().filter(e -> e.entryId.equals(id)).findFirst().orElse(null);
    }

    /** The entries an id names: all of a main order's entries, or the one entry. */
    private List<Entry> entries(Order o, String id) {
        Entry e = entry(o, id);
        return e == null ? o.entries : List.of(e);
    }

    private static boolean inBucket(int status, int queryStatus) {
        switch (queryStatus) {
            case 1: return status >= 3 && status <= 12;
            case 2: return status >= 13 && status <= 21;
            case 3: return status >= 13 && status <= 32 || status == 34;
            case 4: return status == 33 || status == 40;
            case 5: return status == 33;
            case 6: return status == 40;
            case 7: return status == 10;
            case 8: return status == 30;
            case 9: return status == 1 || status == 2;
            default: return true;
        }
    }

    private List<Order> orders(User u, int queryStatus) {
        return orders.stream().filter(o -> o.userId.equals(u.userId) && inBucket(o.status(), queryStatus)).collect(Collectors.toList());
    }

    private List<Entry[]> entryRows(User u, Predicate<Entry> filter) {
        List<Entry[]> rows = new ArrayList<>();
        for (Order o : orders(u, -1)) {
            for (Entry e : o.entries) {
                if (filter.test(e)) {
                    rows.add(new Entry[]{e, o.entries.get(0)});
                }
            }
        }
        return rows;
    }

    private Order orderOf(Entry e) {
        return orders.stream().filter(o -> o.entries.contains(e)).findFirst().orElseThrow(IllegalStateException::new);
    }

    private Object getOrders(User u, Params p) {
        return page(orders(u, p.integer("queryStatus", -1)), o -> o.orderTimestamp, p).stream()
                .map(o -> row(o, o.entries.get(0), true, true)).collect(Collectors.toList());
    }

    private Object getReports(User u, Params p) {
        List<Entry> list = entryRows(u, e -> e.status == 33 || e.status == 40).stream().map(r -> r[0]).collect(Collectors.toList());
        return page(list, e -> e.rowTimestamp, p).stream().map(e -> row(orderOf(e), e, false, true)).collect(Collectors.toList());
    }

    private Object reservationOrders(User u, Params p) {
        List<Integer> statuses = p.integer("queryStatus", 1) == 2 ? List.of(30, 31, 34) : List.of(10, 11, 12);
        List<Entry> list = entryRows(u, e -> statuses.contains(e.status)).stream().map(r -> r[0]).collect(Collectors.toList());
        return page(list, e -> e.rowTimestamp, p).stream().map(e -> {
            Map<String, Object> row = row(orderOf(e), e, false, false);
            row.put("collectionReservation", e.collectionReservation);
            row.put("analysisReservation", e.analysisReservation);
            return row;
        }).collect(Collectors.toList());
    }

    /** A list row (OrderEntity, or AppointmentOrderEntity when the timestamps stay numbers). */
    private Map<String, Object> row(Order o, Entry e, boolean main, boolean stringTimes) {
        Function<Long, Object> t = v -> stringTimes ? (v == null ? "" : format(v)) : v;
        Map<String, Object> row = map("orderId", main ? o.orderId : e.entryId, "status", main ? o.status() : e.status,
                "orderTimestamp", main ? o.orderTimestamp : e.rowTimestamp, "remark", "", "backtrackCode", o.backtrackCode,
                "backtrackCodeExpiredTimestamp", t.apply(o.backtrackCodeExpiredTimestamp), "payTimestamp", t.apply(o.payTimestamp),
                "finishCollectionTimestamp", t.apply(e.finishCollectionTimestamp), "finishInterpretaTimestamp", t.apply(e.finishInterpretaTimestamp),
                "finishAnalysisTimestamp", e.finishAnalysisTimestamp == null ? "" : format(e.finishAnalysisTimestamp),
                "payPrice", o.payPrice, "productName", o.productName, "orderPeopleNum", o.entries.size(), "useTime", useTime(o, e),
                "parentOrderId", main ? null : o.orderId, "isMain", main ? 1 : 0, "serviceNotifyUrl", "http://app.example/api/pay/notify",
                "isUrgent", o.isUrgent, "urgentPrice", o.urgentPrice, "elfId", o.elfId, "reportType", o.reportType,
                "settingsStatus", o.settingsStatus);
        row.putAll(collectJson(e.collect));
        row.remove("collectId");
        return row;
    }

    private Object orderInfo(User u, String id) {
        Order o = order(u, id);
        List<Entry> list = entries(o, id);
        User payer = user(o.userId);
        Map<String, Object> info = map("orderId", id, "status", list.stream().mapToInt(e -> e.status).min().orElse(1),
                "orderTimestamp", o.orderTimestamp, "supplierName", o.supplierName, "backtrackCode", o.backtrackCode,
                "backtrackCodeExpiredTimestamp", o.backtrackCodeExpiredTimestamp,
                "backtrackCodeExpiredStatus", o.backtrackCodeExpiredTimestamp > System.currentTimeMillis() ? 0 : 1,
                "payTimestamp", o.payTimestamp, "useTime", useTime(o, list.get(0)), "orderPeopleNum", list.size(),
                "finishCollectionTimestamp", list.get(0).finishCollectionTimestamp, "payUserId", payer.userId, "payUid", o.payUid,
                "payUserName", firstNonEmpty(payer.nickName, payer.loginUserName, payer.phoneNumber));
        info.put("collectList", list.stream().map(e -> {
            Map<String, Object> c = collectJson(e.collect);
            c.remove("collectId");
            c.putAll(map("reportUrl", e.reportUrl, "remark", "", "finishCollectionTimestamp", e.finishCollectionTimestamp,
                    "finishInterpretaTimestamp", e.finishInterpretaTimestamp,
                    "finishAnalysisTimestamp", e.finishAnalysisTimestamp == null ? "" : format(e.finishAnalysisTimestamp),
                    "analysisRemark", e.analysisRemark, "status", e.status, "collectionReservation", e.collectionReservation,
                    "finishCollection", e.finishCollection, "finishInterpreta", e.finishInterpreta,
                    "analysisReservation", e.analysisReservation, "finishAnalysis", e.finishAnalysis,
                    "analysisReportComment", e.analysisReportComment, "orderComment", e.orderComment));
            return c;
        }).collect(Collectors.toList()));
        return info;
    }

    /** Elapsed time from payment to the analysis (or now), as HH:mm:ss. */
    private static String useTime(Order o, Entry e) {
        if (o.payTimestamp == null) {
            return "00:00:00";
        }
        return elapsed(o.payTimestamp, e.finishAnalysisTimestamp != null ? e.finishAnalysisTimestamp : System.currentTimeMillis());
    }

    private static String elapsed(long from, long to) {
        long s = Math.max(0, to - from) / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private Object myStat(User u) {
        return map("reportTotal", entryRows(u, e -> e.status == 33 || e.status == 40).size(),
                "reservationTotal", entryRows(u, e -> List.of(10, 11, 12, 30, 31, 34).contains(e.status)).size(),
                "allOrderTotal", orders(u, -1).size(), "waitPayOrderTotal", orders(u, 9).size(),
                "waitCommentOrderTotal", orders(u, 5).size(), "collectUserTotal", collects(u).size(),
                "commentTotal", seed.comments.stream().filter(c -> u.userId.equals(c.userId)).count(), "tagTotal", 0);
    }

    private Object allStat(User u) {
        return map("allOrderCount", orders(u, -1).size(), "waitCollectionCount", orders(u, 1).size(),
                "waitInterpretaOrderCount", orders(u, 2).size(), "waitAnalysisCount", orders(u, 3).size(),
                "reportOrderCount", orders(u, 4).size());
    }

    private Object commentStat(User u) {
        return map("waitCommentOrderCount", orders(u, 5).size(), "finishCommentOrderCount", orders(u, 6).size());
    }

    private Object reservationStat(User u) {
        return map("finishCollectionReservationCount", entryRows(u, e -> e.status == 11).size(),
                "finishAnalysisReservationCount", entryRows(u, e -> e.status == 31).size());
    }

    // ----------------------------------------------------------------- the lab's side (/dev)

    /** Moves an order (all its entries) or one entry to a status, filling what that status needs. */
    synchronized Object devStatus(String id, int status) {
        Order o = order(id);
        long now = System.currentTimeMillis();
        if (status >= 3 && o.payTimestamp == null) {
            pay(o, now);
        }
        for (Entry e : entries(o, id)) {
            advance(o, e, status, now);
        }
        return map("orderId", id, "status", status);
    }

    /** Attaches report payloads ("analysis", "senior": merged over the templates) and finishes the analysis. */
    synchronized Object devReport(String id, JsonObject body) {
        Order o = order(id);
        for (Entry e : entries(o, id)) {
            e.analysis = body.has("analysis") ? body.getAsJsonObject("analysis") : e.analysis;
            e.senior = body.has("senior") ? body.getAsJsonObject("senior") : e.senior;
            e.reportUrl = body.has("reportUrl") ? body.get("reportUrl").getAsString() : e.reportUrl;
        }
        return entries(o, id).stream().anyMatch(e -> e.status < 33) ? devStatus(id, 33) : map("orderId", id, "status", o.status());
    }

    /** Fills every node and timestamp that the entry's status needs (each at time `at`). */
    private void advance(Order o, Entry e, int status, long at) {
        e.status = status;
        if (status > 10 && e.collectionReservation == null) {
            e.collectionReservation = node(o, at);
        }
        if (status >= 13 && e.finishCollection == null) {
            e.finishCollection = node(o, at);
            e.finishCollectionTimestamp = at;
        }
        if (status >= 22 && e.finishInterpreta == null) {
            e.finishInterpreta = node(o, at);
            e.finishInterpretaTimestamp = at;
        }
        if (status > 30 && e.analysisReservation == null) {
            e.analysisReservation = node(o, at);
        }
        if (status >= 32 && e.finishAnalysis == null) {
            e.finishAnalysis = node(o, at);
            e.finishAnalysisTimestamp = at;
        }
        if (status >= 33 && e.analysisReportComment == null) {
            e.analysisReportComment = node(o, at);
            e.analysisReportComment.analysisRemark = seed.lab.remark;
            e.analysisRemark = seed.lab.remark;
        }
        if (status >= 40 && e.orderComment == null) {
            e.orderComment = node(o, at);
            e.orderComment.commentContent = seed.comments.stream().filter(c -> o.orderId.equals(c.orderId))
                    .map(c -> c.content).findFirst().orElse("");
        }
    }

    private Node node(Order o, long at) {
        Node n = new Node();
        n.time = format(at);
        n.useTime = elapsed(o.payTimestamp == null ? at : o.payTimestamp, at);
        n.address = seed.lab.address;
        n.name = seed.lab.name;
        n.phone = seed.lab.phone;
        return n;
    }

    // ------------------------------------------------------------------ reports and coupons

    private Object report(User u, String id, String kind) {
        Order o = order(u, id);
        Entry e = entries(o, id).get(0);
        if (e.status != 33 && e.status != 40) {
            throw fail("报告尚未生成");
        }
        JsonObject report = seed.reports.getAsJsonObject(kind).deepCopy();
        JsonObject attached = "analysis".equals(kind) ? e.analysis : e.senior;
        if (attached != null) {
            attached.entrySet().forEach(x -> report.add(x.getKey(), x.getValue()));
        }
        Map<String, Object> userInfo = collectJson(e.collect);
        userInfo.remove("collectId");
        report.add("userInfo", GSON.toJsonTree(userInfo));
        return report;
    }

    private Object couponRecords(User u) {
        return seed.coupons.stream().filter(c -> u.userId.equals(c.usedBy)).sorted(Comparator.comparingLong((Coupon c) -> c.useTime).reversed())
                .map(c -> map("serialNumber", c.serialNumber, "useTime", format(c.useTime))).collect(Collectors.toList());
    }

    private Object useCoupon(User u, Params p) {
        String serial = p.require("serial_number", "请输入券号");
        Coupon c = seed.coupons.stream().filter(x -> x.serialNumber.equals(serial) && x.password.equals(p.str("password")))
                .findFirst().orElseThrow(() -> fail("券号或密码错误"));
        if (c.usedBy != null || (c.boundUserId != null && !c.boundUserId.equals(u.userId))) {
            throw fail("优惠券已被使用");
        }
        c.boundUserId = u.userId;
        return map("productId", c.productId, "supplierId", c.supplierId, "supplierName", supplier(c.supplierId).supplierName,
                "serialNumber", c.serialNumber, "code", c.code);
    }

    // ------------------------------------------------------------------------------ helpers

    /** Paging of section 1.6: newest first; minTime > 0 gives the rows older than it. */
    private static <T> List<T> page(List<T> list, ToLongFunction<T> time, Params p) {
        long minTime = p.lng("minTime", 0);
        return list.stream().filter(x -> minTime <= 0 || time.applyAsLong(x) < minTime)
                .sorted(Comparator.comparingLong(time).reversed()).limit(Math.max(0, p.integer("limit", 10))).collect(Collectors.toList());
    }

    private User user(String userId) {
        return users.stream().filter(u -> u.userId.equals(userId)).findFirst().orElseThrow(() -> fail("用户不存在"));
    }

    private Product product(String productId) {
        return seed.products.stream().filter(x -> x.productId.equals(productId)).findFirst().orElseThrow(() -> fail("套餐不存在"));
    }

    private Supplier supplier(String supplierId) {
        return seed.suppliers.stream().filter(x -> x.supplierId.equals(supplierId)).findFirst().orElseThrow(() -> fail("机构不存在"));
    }

    private static ApiError fail(String msg) {
        return new ApiError(400, msg);
    }

    /** "yyyy-M-d" as the app sends it, stored zero-padded. */
    private static String normaliseDate(String date) {
        if (date == null) {
            return null;
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d");
            in.setLenient(false);
            return new SimpleDateFormat("yyyy-MM-dd").format(in.parse(date));
        } catch (ParseException e) {
            throw fail("生日格式不正确");
        }
    }

    static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    private String randomCode(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        return sb.toString();
    }

    private String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static String firstNonEmpty(String... values) {
        return Arrays.stream(values).filter(v -> !isEmpty(v)).findFirst().orElse("");
    }

    /** Request parameters merged from the query, a JSON / form body and multipart fields. */
    static final class Params {
        final Map<String, String> values = new HashMap<>();

        void put(String key, JsonElement value) {
            if (value != null && !value.isJsonNull()) {
                put(key, value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }

        void put(String key, String value) {
            if (value != null && !value.isEmpty() && !"null".equals(value)) {
                values.put(key, value);
            }
        }

        String str(String key) {
            return values.get(key);
        }

        String str(String key, String def) {
            return values.getOrDefault(key, def);
        }

        String require(String key, String msg) {
            String v = values.get(key);
            if (v == null) {
                throw fail(msg);
            }
            return v;
        }

        int integer(String key, int def) {
            return (int) lng(key, def);
        }

        long lng(String key, long def) {
            String v = values.get(key);
            try {
                return v == null ? def : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw fail("参数格式不正确: " + key);
            }
        }

        boolean bool(String key) {
            String v = values.get(key);
            return "true".equalsIgnoreCase(v) || "1".equals(v);
        }
    }
}
