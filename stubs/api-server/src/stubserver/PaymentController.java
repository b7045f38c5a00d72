// Stands in for the app's API server, which can't be had: see ApiServer.
package stubserver;

import static stubserver.ApiServer.fail;
import static stubserver.ApiServer.ok;
import static stubserver.Store.put;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The server side of the app's Payment calls: the VIP plans and coin packs with their prices and
 * features, the member's payment records and recurring plan, coupons, Google Play verification,
 * spending points (the balance is the member's profile field "remainingPoint"), the store-review
 * free VIP and the app rating.
 */
public class PaymentController {

    static final String CURRENCY = "HK$";
    /** VIP plans: productID, months, price. */
    static final Object[][] PLANS = {{"vip_1m", 1, 198}, {"vip_3m", 3, 468}, {"vip_6m", 6, 708}};
    /** Coin packs: productID, points, price. */
    static final Object[][] COINS = {{"coins_100", 100, 78}, {"coins_300", 300, 198}};
    /** Functions paid with points: id, name (as the app's pointItem names them), points. */
    static final Object[][] POINT_ITEMS = {{"1", "SuperMessage", 30}, {"2", "YesNo", 10}, {"3", "RequestContact", 20}, {"4", "Stickers", 50}};
    static final String[] VIP_FUNCTIONS = {"Unlimited messages", "See who likes you", "Browse records"};

    /** Each member's payment records (by pkey), newest last. */
    public static final Map<String, List<JSONObject>> records = new HashMap<>();
    /** The item of each member's active recurring (credit card) plan. */
    public static final Map<String, String> recurring = new HashMap<>();
    /** The day each member's recurring plan was cancelled. */
    public static final Map<String, String> cancelledRecurring = new HashMap<>();
    /** Coupons sent: {pkey, to, code}. */
    public static final List<JSONObject> coupons = new ArrayList<>();
    /**
     * Purchase tokens Google Play holds as paid. Verification asks Google, which this server can't
     * reach: it holds none, so no purchase verifies unless a test puts one here.
     */
    public static final Set<String> playPaidTokens = new HashSet<>();
    static final Set<String> usedTokens = new HashSet<>();
    /** Billing errors the app reported through GooglePlay/Add. */
    public static final List<String> billingErrors = new ArrayList<>();
    /** The star each member rated the app with. */
    public static final Map<String, Integer> ratings = new HashMap<>();
    /** The name each member reviewed the app under in the store. */
    public static final Map<String, String> storeCommentNames = new HashMap<>();

    public static void register(ApiServer server) {
        server.memberRoute("Payment/PlanListing", PaymentController::planListing);
        server.memberRoute("Payment/PointListing", PaymentController::pointListing);
        server.memberRoute("Payment/Listing", PaymentController::listing);
        server.memberRoute("Payment/CancelRecurring", PaymentController::cancelRecurring);
        server.memberRoute("Payment/sendCoupon", PaymentController::sendCoupon);
        server.memberRoute("Payment/sendCouponBySMS", PaymentController::sendCouponBySms);
        server.memberRoute("Payment/restore", PaymentController::restore);
        server.memberRoute("GooglePlay/Add", PaymentController::googlePlayAdd);
        server.memberRoute("GooglePlay/PreCheckout", PaymentController::preCheckout);
        server.memberRoute("GooglePlay/CancelPreCheckout", request -> ok());
        server.memberRoute("GooglePlay/GetProductIDList", PaymentController::productIdList);
        server.memberRoute("Point/Purchase", PaymentController::pointPurchase);
        server.memberRoute("AppStoreComment/GetContent", PaymentController::storeCommentContent);
        server.memberRoute("AppStoreComment/Add", PaymentController::storeCommentAdd);
        // GeneralRequest.requestUpdateRating: the rating popups' answer.
        server.memberRoute("General/UpdateRating", PaymentController::updateRating);
    }

    /** The pointItem list the app looks function ids up in (AppBuildInType.getPointItemIdByName). */
    public static JSONArray pointItems() {
        JSONArray items = new JSONArray();
        for (Object[] item : POINT_ITEMS) {
            items.put(put(put(put(new JSONObject(), "id", item[0]), "name", item[1]), "point", String.valueOf(item[2])));
        }
        return items;
    }

    /**
     * The "dialog" a quota-limited call answers with when the member's quota for a point function
     * (by its pointItem name) is used up: the purchase quota popup and its actions (14 spend
     * points, 10 upgrade to VIP, 0 close).
     */
    public static JSONObject quotaDialog(String functionName) {
        Object[] item = pointItem(functionName);
        JSONArray actions = new JSONArray()
                .put(action(14, "Use " + item[2] + " points"))
                .put(action(10, "Upgrade to VIP"))
                .put(action(0, "Not now"));
        JSONObject dialog = put(new JSONObject(), "functionKey", item[0]);
        put(dialog, "title", "Today's quota is used up");
        put(dialog, "desc", "Spend points or upgrade to VIP to go on.");
        return put(dialog, "actions", actions);
    }

    private static JSONObject action(int type, String title) {
        return put(put(new JSONObject(), "type", type), "title", title);
    }

    private static Object[] pointItem(String key) {
        for (Object[] item : POINT_ITEMS) {
            if (item[0].equals(key) || item[1].equals(key)) return item;
        }
        return null;
    }

    private static Object[] product(String productId) {
        for (Object[] plan : PLANS) if (plan[0].equals(productId)) return plan;
        for (Object[] coin : COINS) if (coin[0].equals(productId)) return coin;
        return null;
    }

    private static boolean isCoins(Object[] product) {
        return ((String) product[0]).startsWith("coins_");
    }

    private static String itemName(Object[] product) {
        return isCoins(product) ? product[1] + " coins" : product[1] + " month VIP";
    }

    /**
     * PaymentRequest.getPlantList: one Google Play tab with the VIP plans and the links to the
     * terms and privacy pages, and the feature slider.
     */
    static JSONObject planListing(Request request) {
        JSONArray plans = new JSONArray();
        for (Object[] plan : PLANS) {
            int months = (int) plan[1];
            int price = (int) plan[2];
            JSONObject data = put(new JSONObject(), "pkey", plan[0]);
            put(data, "productID", plan[0]);
            put(data, "period", String.valueOf(months));
            put(data, "mainPrice", CURRENCY + (price / months));
            put(data, "subPrice", CURRENCY + price);
            put(data, "basicFunction", new JSONArray(java.util.Arrays.asList(VIP_FUNCTIONS)));
            put(data, "dailyChatQuotaTitle", "Unlimited chats a day");
            plans.put(data);
        }
        JSONArray slider = new JSONArray();
        for (String function : VIP_FUNCTIONS) {
            slider.put(put(put(new JSONObject(), "title", function), "desc", function + " with VIP"));
        }
        JSONObject answer = listing(plans, "VIP", slider);
        // The tab's terms and privacy links open the server's own pages.
        JSONObject tab = answer.optJSONArray("tabs").optJSONObject(0);
        put(tab, "termsUrl", SettingController.pageUrl(request, "terms"));
        put(tab, "privacyUrl", SettingController.pageUrl(request, "privacy"));
        put(answer, "isAvgPrice", true);
        put(answer, "bestPricePlanNum", PLANS.length - 1);
        return put(answer, "popularPlanNum", 1);
    }

    /** PaymentRequest.getPointList: the coin packs. */
    static JSONObject pointListing(Request request) {
        JSONArray packs = new JSONArray();
        for (Object[] coin : COINS) {
            JSONObject data = put(new JSONObject(), "pkey", coin[0]);
            put(data, "productID", coin[0]);
            put(data, "point", String.valueOf(coin[1]));
            put(data, "period", "1");
            put(data, "subPrice", CURRENCY + coin[2]);
            put(data, "mainPrice", CURRENCY + coin[2]);
            packs.put(data);
        }
        JSONObject answer = listing(packs, "Coins", new JSONArray());
        return put(answer, "remainingPoint", points(request.member));
    }

    private static JSONObject listing(JSONArray plans, String title, JSONArray slider) {
        JSONObject tab = put(new JSONObject(), "title", title);
        put(tab, "paymentPlanDatas", plans);
        put(tab, "terms", "Payment is charged to your Google Play account.");
        JSONObject answer = put(ok(), "tabs", new JSONArray().put(tab));
        put(answer, "slider", slider);
        put(answer, "defaultPlanNum", 0);
        put(answer, "availablePaymentMethod", "googleplay");
        put(answer, "currency", CURRENCY);
        put(answer, "hasResumePurchase", true);
        // Prices are asked of Google Play; where it gives none, the listed prices show. Layout
        // "C": one list (not "A", card first, nor "B", tabs), the layout whose prices are asked.
        put(answer, "priceFromGoogle", true);
        put(answer, "layoutType", "C");
        put(answer, "showCoupon", true);
        return put(answer, "couponMsg", "Get a coupon");
    }

    /** PaymentRequest.getList: the member's payment records and recurring plan. */
    static JSONObject listing(Request request) {
        String pkey = request.member.pkey;
        JSONArray datas = new JSONArray();
        for (JSONObject record : records.getOrDefault(pkey, List.of())) datas.put(record);
        boolean hasRecurring = recurring.containsKey(pkey);
        String cancelled = cancelledRecurring.getOrDefault(pkey, "");
        JSONArray info = new JSONArray();
        if (hasRecurring) {
            JSONObject line = put(new JSONObject(), "message", recurring.get(pkey) + " renews every month. <a>Cancel recurring payment<a>");
            info.put(put(line, "action", 1));
        } else if (!cancelled.isEmpty()) {
            info.put(put(put(new JSONObject(), "message", "Recurring payment cancelled on " + cancelled), "action", 0));
        }
        JSONObject answer = put(ok(), "paymentDatas", datas);
        put(answer, "hasRecurring", hasRecurring);
        put(answer, "cancelledRecurringDate", cancelled);
        return put(answer, "cancelRecurringInfo", info);
    }

    /** PaymentRequest.doCancelRecurring. */
    static JSONObject cancelRecurring(Request request) {
        String pkey = request.member.pkey;
        if (recurring.remove(pkey) == null) return fail("You have no recurring payment.");
        String today = LocalDate.now().toString();
        cancelledRecurring.put(pkey, today);
        return put(ok(), "message", "Your recurring payment is cancelled from " + today + ".");
    }

    /**
     * PaymentRequest.getCoupon: without Email the coupon offer (sent by SMS to members with a
     * phone, else by e-mail); with one the coupon goes to that address.
     */
    static JSONObject sendCoupon(Request request) {
        if (!request.has("Email")) return couponOffer(request.member, ok());
        String email = request.get("Email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return fail("Please enter a valid e-mail address.");
        String code = newCoupon(request.member, email);
        request.store.sendMail(email, "Your coupon", "Your coupon code: " + code);
        return couponOffer(request.member, put(ok(), "message", "The coupon has been sent to " + email + "."));
    }

    /** PaymentRequest.getCouponBySMS. */
    static JSONObject sendCouponBySms(Request request) {
        String phone = request.get("phoneNo").trim();
        String country = request.get("CountryCode").trim();
        if (phone.isEmpty() || country.isEmpty()) return fail("Please enter your phone number.");
        newCoupon(request.member, "+" + country + " " + phone);
        return couponOffer(request.member, put(ok(), "message", "The coupon has been sent to +" + country + " " + phone + "."));
    }

    private static String newCoupon(Store.Member member, String to) {
        String code = "SX" + (1000 + coupons.size());
        coupons.add(put(put(put(new JSONObject(), "pkey", member.pkey), "to", to), "code", code));
        return code;
    }

    private static JSONObject couponOffer(Store.Member member, JSONObject answer) {
        boolean sms = !member.profile.optString("phone", "").isEmpty();
        put(answer, "couponAmount", "10%");
        put(answer, "sendCouponMethod", sms ? "SMS" : "email");
        put(answer, "header", "Get a 10% coupon");
        put(answer, "content", sms ? "We send the coupon code to your phone." : "We send the coupon code to your e-mail.");
        JSONArray countries = new JSONArray()
                .put(put(put(new JSONObject(), "country", "Hong Kong"), "description", "852"))
                .put(put(put(new JSONObject(), "country", "Taiwan"), "description", "886"));
        return put(answer, "countryCodeList", countries);
    }

    /** ETIabHelperRequest.restore: a Google Play purchase of the member's that the server holds. */
    static JSONObject restore(Request request) {
        for (JSONObject record : records.getOrDefault(request.member.pkey, List.of())) {
            if (record.optString("platform").equals("Google Play") && !record.optBoolean("isCoins")) {
                return put(ok(), "vipExpireDate", request.member.profile.optString("vipExpireDate", ""));
            }
        }
        return fail("No purchase to restore.");
    }

    /**
     * ETIabHelperRequest.doVerifyPurchase (and doSubmitErrorMessage, which sends only an
     * ErrorMeesage): a purchase Google Play holds as paid and not used before adds a payment
     * record and the VIP months or coins.
     */
    static JSONObject googlePlayAdd(Request request) {
        String token = request.get("PurchaseToken");
        if (token.isEmpty()) {
            billingErrors.add(request.get("ErrorMeesage"));
            return ok();
        }
        Object[] product = product(request.get("ProductID"));
        if (product == null) return put(fail("Unknown product."), "showServerErrMsg", true);
        if (!playPaidTokens.contains(token)) {
            return put(fail("Google Play does not confirm this purchase."), "showServerErrMsg", true);
        }
        if (!usedTokens.add(token)) {
            return put(put(fail("This purchase has been used already."), "showServerErrMsg", true), "showRestorePurchase", true);
        }
        Store.Member member = request.member;
        List<JSONObject> list = records.computeIfAbsent(member.pkey, k -> new ArrayList<>());
        String refNum = "GP" + member.pkey + "-" + (list.size() + 1);
        JSONObject record = put(new JSONObject(), "pkey", refNum);
        put(record, "internalRefNum", refNum);
        put(record, "transactionID", request.get("OrderID"));
        put(record, "platform", "Google Play");
        put(record, "item", itemName(product));
        put(record, "currency", CURRENCY);
        put(record, "amount", String.valueOf(product[2]));
        put(record, "settledDate", LocalDate.now().toString());
        put(record, "isCoins", isCoins(product));
        list.add(record);
        JSONObject answer = put(ok(), "message", itemName(product) + " added.");
        put(answer, "redirectURL", "Payment/Success?InternalRefNum=" + refNum);
        if (isCoins(product)) {
            member.set("remainingPoint", String.valueOf(points(member) + (int) product[1]));
            return answer;
        }
        String expiry = member.profile.optString("vipExpireDate", "");
        LocalDate from = LocalDate.now();
        if (!expiry.isEmpty() && LocalDate.parse(expiry).isAfter(from)) from = LocalDate.parse(expiry);
        member.set("vipExpireDate", from.plusMonths((int) product[1]).toString());
        return put(answer, "vipExpireDate", member.profile.optString("vipExpireDate"));
    }

    /** ETIabHelperRequest.doPreCheckOut. */
    static JSONObject preCheckout(Request request) {
        return product(request.get("ProductID")) == null ? fail("Unknown product.") : ok();
    }

    /** ETIabHelperRequest.getProductIds: the products whose prices are asked of Google Play. */
    static JSONObject productIdList(Request request) {
        JSONArray ids = new JSONArray();
        for (Object[] plan : PLANS) ids.put(plan[0]);
        for (Object[] coin : COINS) ids.put(coin[0]);
        return put(ok(), "productIDList", ids);
    }

    static int points(Store.Member member) {
        try {
            return Integer.parseInt(member.profile.optString("remainingPoint", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** PointRequest.pointPurchase: spends the function's points from the member's balance (on YesNo: one more like today). */
    static JSONObject pointPurchase(Request request) {
        Object[] item = pointItem(request.get("FunctionPkey"));
        if (item == null) return fail("Unknown function.");
        int balance = points(request.member);
        int price = (int) item[2];
        if (balance < price) {
            return fail("Not enough points: " + price + " needed, you have " + balance + ".");
        }
        request.member.set("remainingPoint", String.valueOf(balance - price));
        if (item[1].equals("YesNo")) YesNoController.buyLike(request.member);
        JSONObject answer = put(ok(), "message", price + " points used.");
        return put(answer, "remainingPoint", String.valueOf(balance - price));
    }

    /** AppStoreCommentRequest.getContent: the share-a-review page. */
    static JSONObject storeCommentContent(Request request) {
        JSONArray rows = new JSONArray()
                .put(put(put(new JSONObject(), "header", "1. Review us on Google Play"), "url", "https://play.google.com/store/apps/details?id=com.seldanex.android"))
                .put(put(put(new JSONObject(), "header", "2. Tell us the name you reviewed under"), "buttonText", "Submit"))
                .put(put(new JSONObject(), "header", "3. Questions? Mail us"));
        JSONObject answer = put(ok(), "title", "Free VIP");
        put(answer, "header1", "Review us and get 3 days of VIP");
        put(answer, "header2", "It takes a minute");
        put(answer, "rowTitle", "How it works");
        put(answer, "emailSubject", "Free VIP review");
        return put(answer, "rows", rows);
    }

    /** AppStoreCommentRequest.add: the name the member reviewed under. */
    static JSONObject storeCommentAdd(Request request) {
        String name = request.get("name").trim();
        if (name.isEmpty()) return fail("Please enter the name you reviewed under.");
        if (storeCommentNames.containsKey(request.member.pkey)) return fail("You have sent your review name already.");
        storeCommentNames.put(request.member.pkey, name);
        return put(ok(), "message", "Thank you! Your free VIP is added once we find your review.");
    }

    /** GeneralRequest.requestUpdateRating: the star (1 to 5) the member rated the app with. */
    static JSONObject updateRating(Request request) {
        int star = request.getInt("star", 0);
        if (star < 1 || star > 5) return fail("Please choose 1 to 5 stars.");
        ratings.put(request.member.pkey, star);
        return ok();
    }
}
