// Stand-in for the delivery backend's database: the in-memory store of the backend stand-in, seeded at start.
package standin.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** Users, lines, customers, orders with their items, substitute shifts and uploaded files. Not thread-safe: callers lock it. */
final class Store {
    static final class User {
        long id; String account, password, phone, name; List<String> roles;
        boolean manager() { return roles.stream().anyMatch(r -> r.contains("管理员")); }
    }
    static final class Line { long id; String name; long driverId; }
    static final class Customer { long id; String name, address, contact, phone; long lineId; }
    static final class Order {
        long id; String code, time, timePoint, images; Customer customer; LocalDate date;
        int status, payStatus; Long deliveredBy; boolean wholeInspection; List<Item> items = new ArrayList<>();
        String receiptDate() { return date + " " + time; }
        String createdTime() { return date.minusDays(1) + " 15:30:00"; }
    }
    static final class Item {
        long id; Order order; String goodsName, goodsUnit, priceUnit, supplier, supplierTel, sorterName, sorterTel;
        double booking, cent, price; boolean sorter, loading, exception; int goodsSource;
        Integer excStatus, excType, submiterType, dutyType; String excDesc, excCred, submiter, dutyUser;
        Double excCount, excAmount, excDiscount, excAmount2; Boolean fetchNow;
        boolean weighed() { return priceUnit.equals("斤") || priceUnit.equals("公斤") || priceUnit.equals("千克"); }
        /** The money taken off by the exception: an amount, else a percentage of the item, else a weight at the unit price. */
        double reduction() {
            if (!exception) return 0;
            if (excAmount != null) return excAmount;
            if (excDiscount != null) return price * cent * excDiscount / 100;
            if (excAmount2 != null) return price * excAmount2;
            return 0;
        }
    }
    static final class Shift { long id, customerId, lineId, takerId; LocalDate date; }
    static final class ExcType { final int id, pId; final String name; ExcType(int id, int pId, String name) { this.id = id; this.pId = pId; this.name = name; } }

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Line> lines = new LinkedHashMap<>();
    final Map<Long, Customer> customers = new LinkedHashMap<>();
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<Long, Item> items = new LinkedHashMap<>();
    final Map<Long, Shift> shifts = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<ExcType> excTypes = new ArrayList<>();
    long nextShift = 1, nextUser = 5;

    Store(LocalDate today) {
        user(1, "driver01", "13800000001", "张师傅", "配送员");
        user(2, "manager01", "13800000002", "王经理", "物流管理员");
        user(3, "clerk01", "13800000003", "李库管", "仓库员");
        user(4, "driver02", "13800000004", "赵师傅", "配送员");
        line(1, "东城线", 1); line(2, "西城线", 1); line(3, "南城线", 4);
        customer(101, "阳光小学食堂", "东城区阳光路12号", "陈老师", "13900000101", 1);
        customer(102, "城东人民医院食堂", "东城区健康路8号", "刘主任", "13900000102", 1);
        customer(103, "西湖大酒店", "西城区湖滨路66号", "周经理", "13900000103", 2);
        customer(104, "南山中学食堂", "南城区南山路3号", "吴老师", "13900000104", 3);
        customer(105, "南城机关餐厅", "南城区政务街1号", "郑科长", "13900000105", 3);
        LocalDate tomorrow = today.plusDays(1), yesterday = today.minusDays(1);
        Order o = order(101, today, 3, 1);                              // 1 DD1001
        item(o, "大白菜", "斤", "斤", 20, 20.5, 1.2, true);               // 1
        item(o, "猪五花肉", "公斤", "公斤", 10, 9.8, 26, true);           // 2
        item(o, "鸡蛋", "箱", "箱", 2, 2, 150, false);                    // 3
        item(o, "老豆腐", "块", "块", 30, 30, 1.5, true);                 // 4
        o = order(102, today, 3, 3);                                    // 2 DD1002
        item(o, "土豆", "斤", "斤", 50, 49, 1.5, true);                   // 5
        item(o, "东北大米", "袋", "袋", 4, 4, 85, false);                 // 6
        item(o, "纯牛奶", "箱", "箱", 6, 6, 60, true).goodsSource = 4;    // 7
        o = order(103, today, 5, 3);                                    // 3 DD1003, delivered
        item(o, "西红柿", "斤", "斤", 30, 30, 2.5, true);                 // 8
        item(o, "食用油", "桶", "桶", 3, 3, 90, true);                    // 9, exception pending
        delivered(o, 1);
        o = order(104, today, 3, 1);                                    // 4 DD1004
        item(o, "黄瓜", "斤", "斤", 25, 25, 2, true);                     // 10
        item(o, "高筋面粉", "袋", "袋", 2, 2, 75, false);                 // 11
        o = order(105, today, 3, 2);                                    // 5 DD1005
        item(o, "鸡腿", "公斤", "公斤", 8, 8.2, 22, true);                // 12
        item(o, "酱油", "瓶", "瓶", 6, 6, 12, true);                      // 13
        o = order(101, tomorrow, 3, 1);                                 // 6 DD1006
        item(o, "上海青", "斤", "斤", 15, 15, 2.2, true);                 // 14
        item(o, "可乐", "箱", "箱", 2, 2, 45, false);                     // 15
        o = order(103, tomorrow, 3, 1);                                 // 7 DD1007
        item(o, "牛腩", "公斤", "公斤", 5, 5, 68, true);                  // 16
        item(o, "挂面", "袋", "袋", 10, 10, 6, true);                     // 17
        o = order(104, tomorrow, 3, 1);                                 // 8 DD1008
        item(o, "茄子", "斤", "斤", 20, 20, 2.4, true);                   // 18
        item(o, "矿泉水", "箱", "箱", 5, 5, 24, false);                   // 19
        o = order(101, yesterday, 5, 3);                                // 9 DD1009, delivered
        item(o, "芹菜", "斤", "斤", 12, 12, 3, true);                     // 20, exception awaiting responsibility
        item(o, "鸡蛋", "箱", "箱", 1, 1, 150, true);                     // 21
        delivered(o, 1);
        o = order(102, yesterday, 5, 3);                                // 10 DD1010, delivered
        item(o, "猪里脊", "公斤", "公斤", 6, 6, 32, true);                // 22, exception handled
        item(o, "东北大米", "袋", "袋", 2, 2, 85, true);                  // 23
        delivered(o, 1);
        o = order(104, yesterday, 5, 3);                                // 11 DD1011, delivered by driver02
        item(o, "白萝卜", "斤", "斤", 18, 18, 1.4, true);                 // 24
        item(o, "鸡蛋", "箱", "箱", 1, 1, 150, true);                     // 25
        delivered(o, 4);
        exception(items.get(9L), 0, 6, 1.0, null, "少送一桶食用油", null, null);
        exception(items.get(20L), 1, 7, 2.0, 6.0, "芹菜有两斤发黄", null, null);
        exception(items.get(22L), 2, 9, 1.0, 32.0, "里脊有异味，退回一公斤", 3, "张师傅").fetchNow = true;
        String[] types = {"漏送", "错送", "质量问题", "重量不足"};
        String[][] solutions = {{"减免货款", "补货", "按缺数减免"}, {"换货", "退货并减免"},
                {"退货减免", "退货", "部分退货减免"}, {"按重量减免", "退货补差"}};
        for (int i = 0; i < types.length; i++) excTypes.add(new ExcType(i + 1, 0, types[i]));
        for (int i = 0; i < solutions.length; i++)
            for (String s : solutions[i]) excTypes.add(new ExcType(excTypes.size() + 1, i + 1, s));
    }

    private void user(long id, String account, String phone, String name, String role) {
        User u = new User();
        u.id = id; u.account = account; u.password = "123456"; u.phone = phone; u.name = name;
        u.roles = new ArrayList<>(Arrays.asList(role));
        users.put(id, u);
    }

    private void line(long id, String name, long driverId) {
        Line l = new Line();
        l.id = id; l.name = name; l.driverId = driverId;
        lines.put(id, l);
    }

    private void customer(long id, String name, String address, String contact, String phone, long lineId) {
        Customer c = new Customer();
        c.id = id; c.name = name; c.address = address; c.contact = contact; c.phone = phone; c.lineId = lineId;
        customers.put(id, c);
    }

    private Order order(long customerId, LocalDate date, int status, int payStatus) {
        Order o = new Order();
        o.id = orders.size() + 1; o.code = "DD" + (1000 + o.id); o.customer = customers.get(customerId); o.date = date;
        o.status = status; o.payStatus = payStatus;
        o.time = o.customer.lineId == 3 ? "07:00:00" : "06:30:00";
        o.timePoint = o.customer.lineId == 3 ? "07:00-09:00" : "06:30-08:30";
        orders.put(o.id, o);
        return o;
    }

    private Item item(Order o, String name, String unit, String priceUnit, double booking, double cent, double price, boolean sorter) {
        Item i = new Item();
        i.id = items.size() + 1; i.order = o; i.goodsName = name; i.goodsUnit = unit; i.priceUnit = priceUnit;
        i.booking = booking; i.cent = cent; i.price = price; i.sorter = sorter; i.goodsSource = 1;
        i.supplier = i.weighed() ? "绿源农场" : "万家粮油"; i.supplierTel = i.weighed() ? "13700000001" : "13700000002";
        if (sorter) { i.sorterName = "孙分拣"; i.sorterTel = "13600000001"; }
        o.items.add(i);
        items.put(i.id, i);
        return i;
    }

    /** Seeds a finished delivery: every sorted item loaded and one signed-receipt photo. */
    private void delivered(Order o, long driverId) {
        o.deliveredBy = driverId;
        o.items.forEach(i -> i.loading = i.sorter);
        o.images = "upload/sign-" + o.code + ".png";
        files.put(o.images.substring(7), png(o.id));
    }

    private Item exception(Item i, int status, int type, Double count, Double amount, String desc, Integer dutyType, String dutyUser) {
        i.exception = true; i.excStatus = status; i.excType = type; i.excCount = count; i.excAmount = amount; i.excDesc = desc;
        i.fetchNow = false; i.submiterType = 2; i.submiter = "张师傅";
        i.dutyType = dutyType == null ? (status == 0 ? null : 0) : dutyType; i.dutyUser = dutyUser;
        return i;
    }

    private static byte[] png(long seed) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, (int) (seed * 0x403020 + x * 0x0f00 + y * 0x0f));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (Exception e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    // ---- queries -------------------------------------------------------------------------------

    Line lineOf(Order o) { return lines.get(o.customer.lineId); }

    User byAccount(String account) { return users.values().stream().filter(u -> u.account.equals(account)).findFirst().orElse(null); }

    User byPhone(String phone) { return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null); }

    /** The lines a user works: a manager sees every line, a driver the ones assigned to him. */
    List<Line> linesOf(User u) {
        List<Line> r = new ArrayList<>();
        for (Line l : lines.values()) if (u.manager() || l.driverId == u.id) r.add(l);
        return r;
    }

    Shift shiftFor(long customerId, LocalDate date) {
        for (Shift s : shifts.values()) if (s.customerId == customerId && s.date.equals(date)) return s;
        return null;
    }

    /** On one of the user's own lines and not handed to a substitute that day (managers see all). */
    boolean owned(User u, Order o) {
        Line l = lineOf(o);
        if (u.manager()) return true;
        return l.driverId == u.id && shiftFor(o.customer.id, o.date) == null;
    }

    /** Taken over by the user as a substitute for that day. */
    boolean takenBy(User u, Order o) {
        Shift s = shiftFor(o.customer.id, o.date);
        return s != null && s.takerId == u.id;
    }

    boolean mine(User u, Order o) {
        return owned(u, o) || takenBy(u, o) || (o.deliveredBy != null && o.deliveredBy == u.id);
    }

    Order byCode(String code) { return orders.values().stream().filter(o -> o.code.equals(code)).findFirst().orElse(null); }
}
