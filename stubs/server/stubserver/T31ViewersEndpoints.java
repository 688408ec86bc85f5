// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The people trusted to view a member's T31 temperature patch (deviceId 25), /api/measure/user/userLongTempShare/...:
// getWxShare gives the WeChat mini-program card that invites someone (its path carries a code naming the account,
// the member and the patch's serial number bound to that member); whoever opens that card in WeChat becomes a
// viewer (Data.open, the mini program's side, which the app never calls); getTrustList lists the viewers of a
// member's patch; cancelShare takes a viewer's right away. Everything read is computed from what is stored.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Routes.Auth;

public final class T31ViewersEndpoints {

    /** The mini program's original id, which a card names as its userName. */
    public static final String MINI_PROGRAM = "gh_long_temp";
    static final String T31 = "25";

    private T31ViewersEndpoints() {
    }

    /** Someone trusted to view one member's patch. */
    public static final class Viewer {
        public final String userId, familyId, serialNumber, wxOpenid, wxName;
        public final long createTime;

        Viewer(String[] card, String wxOpenid, String wxName, long createTime) {
            this.userId = card[0];
            this.familyId = card[1];
            this.serialNumber = card[2];
            this.wxOpenid = wxOpenid;
            this.wxName = wxName;
            this.createTime = createTime;
        }
    }

    /** This area's store: the cards handed out (code -> userId, familyId, serial number) and the viewers. */
    public static final class Data {
        private final Map<String, String[]> cards = new LinkedHashMap<>();
        private final List<Viewer> viewers = new ArrayList<>();

        /** The code of the card inviting viewers of a member's patch (one per patch and member). */
        public synchronized String card(String userId, String familyId, String sn) {
            for (Map.Entry<String, String[]> e : cards.entrySet()) {
                String[] c = e.getValue();
                if (c[0].equals(userId) && c[1].equals(familyId) && c[2].equals(sn)) {
                    return e.getKey();
                }
            }
            String code = Integer.toString(cards.size() + 1);
            cards.put(code, new String[] {userId, familyId, sn});
            return code;
        }

        /** The WeChat user opening the card at [path] becomes a viewer of its patch (once). */
        public synchronized Viewer open(String path, String wxOpenid, String wxName) throws ApiException {
            String[] card = cards.get(path.substring(path.indexOf("code=") + 5));
            if (card == null) {
                throw new ApiException("E0404", "分享已失效");
            }
            for (Viewer v : of(card[0], card[1], card[2])) {
                if (v.wxOpenid.equals(wxOpenid)) {
                    return v;
                }
            }
            Viewer v = new Viewer(card, wxOpenid, wxName, System.currentTimeMillis());
            viewers.add(v);
            return v;
        }

        /** The viewers of a member's patch, first trusted first. */
        public synchronized List<Viewer> of(String userId, String familyId, String sn) {
            List<Viewer> out = new ArrayList<>();
            for (Viewer v : viewers) {
                if (v.userId.equals(userId) && v.familyId.equals(familyId) && v.serialNumber.equals(sn)) {
                    out.add(v);
                }
            }
            return out;
        }

        synchronized boolean cancel(String userId, String familyId, String wxOpenid) {
            return viewers.removeIf(v -> v.userId.equals(userId) && v.familyId.equals(familyId) && v.wxOpenid.equals(wxOpenid));
        }
    }

    static void register(Routes routes, Store store) {
        Data data = store.part(Data.class, Data::new);
        DevicesEndpoints.Data devices = store.part(DevicesEndpoints.Data.class, DevicesEndpoints.Data::new);
        String base = "/api/measure/user/userLongTempShare/";

        // getWxShare?familyId&deviceId: the card inviting someone to view this member's patch.
        routes.get(base + "getWxShare", Auth.TOKEN, req -> {
            Store.Account a = req.account();
            String familyId = req.query("familyId");
            String sn = null;
            for (DevicesEndpoints.Binding b : devices.bindings(a)) {
                if (b.deviceId.equals(req.query("deviceId")) && b.familyId.equals(familyId)) {
                    sn = b.sn;
                }
            }
            if (sn == null) {
                throw new ApiException("E0204", "该成员未绑定体温贴");
            }
            String name = "0".equals(familyId) ? a.nickName : null;
            for (Store.FamilyMember m : a.members) {
                if (m.id.equals(familyId)) {
                    name = m.nickName;
                }
            }
            String code = data.card(a.userId, familyId, sn);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("webpageUrl", "http://" + req.header("host") + "/longTemp/share/" + code);
            out.put("userName", MINI_PROGRAM);
            out.put("path", "/pages/longTemp/share?code=" + code);
            out.put("title", name + "的实时体温");
            out.put("description", "已有" + data.of(a.userId, familyId, sn).size() + "位亲友在看");
            out.put("thumbData", cover(data.of(a.userId, familyId, sn).size()));
            out.put("hdImageData", "");
            out.put("miniprogramType", 0);
            out.put("withShareTicket", false);
            return out;
        });

        // getTrustList?familyId&serialNumber -> {"wxShares":[...]}
        routes.get(base + "getTrustList", Auth.TOKEN, req -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Viewer v : data.of(req.account().userId, req.query("familyId"), req.query("serialNumber"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("userId", Long.parseLong(v.userId));
                m.put("familyId", Long.parseLong(v.familyId));
                m.put("wxOpenid", v.wxOpenid);
                m.put("wxName", v.wxName);
                m.put("createTime", f.format(new Date(v.createTime)));
                rows.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("wxShares", rows);
            return out;
        });

        // cancelShare {familyId, wxOpenid}: the viewer no longer sees this member's temperature.
        routes.post(base + "cancelShare", Auth.TOKEN, req -> {
            String openid = req.jsonString("wxOpenid");
            if (openid.isEmpty()) {
                throw new ApiException("E0400", "wxOpenid不能为空");
            }
            if (!data.cancel(req.account().userId, req.jsonString("familyId"), openid)) {
                throw new ApiException("E0404", "该亲友已不在信任列表中");
            }
            return true;
        });
    }

    /** The card's cover: a 100x80 PNG, one bar per viewer on a blue ground, in Base64. */
    static String cover(int viewers) throws ApiException {
        BufferedImage img = new BufferedImage(100, 80, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x2B, 0x89, 0xFF));
        g.fillRect(0, 0, 100, 80);
        g.setColor(Color.WHITE);
        for (int i = 0; i < Math.min(viewers, 9); i++) {
            g.fillRect(5 + i * 10, 20, 6, 40);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new ApiException("500", e.toString());
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
