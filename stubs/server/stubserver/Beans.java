// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// JSON shapes the server answers with. Field names and types match the app's beans
// (com.qualatia.wldlibrary.bean.*) as Gson writes and reads them, so each is built from the store
// on every request, never kept.
package stubserver;

import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeParseException;

final class Beans {

    private Beans() {
    }

    /** The app's BaseResponseBean: errCode "0" on success. */
    static final class Envelope {
        final String errCode;
        final String errMsg;
        final Object data;

        Envelope(String errCode, String errMsg, Object data) {
            this.errCode = errCode;
            this.errMsg = errMsg;
            this.data = data;
        }
    }

    /** The app's UserBodyDataBean. */
    static final class UserBody {
        String birthday;
        String headPic;
        String phone;
        int isBandQq;
        int isBandWeiBo;
        String nickName;
        int sex;
        int age;
        boolean isInfoComplete;
        String height;
        String token;
        int status;
        String userId;

        static UserBody of(Store.Account a) {
            UserBody b = new UserBody();
            b.birthday = a.birthday;
            b.headPic = a.headPic;
            b.phone = a.phone;
            b.isBandQq = a.bandQq;
            b.isBandWeiBo = a.bandWeiBo;
            b.nickName = a.nickName;
            b.sex = a.sex;
            b.age = age(a.birthday);
            b.isInfoComplete = a.infoComplete;
            b.height = a.height;
            b.token = a.token == null ? "" : a.token;
            b.status = a.status;
            b.userId = a.userId;
            return b;
        }
    }

    /** The app's FamilyRightsData. */
    static final class FamilyRights {
        String id;
        Boolean isRight;
        Boolean isPush;

        static FamilyRights of(Store.Rights r) {
            FamilyRights b = new FamilyRights();
            b.id = r.id;
            b.isRight = r.right;
            b.isPush = r.push;
            return b;
        }
    }

    /** The app's AppUpdateDataBean: update fields empty unless a newer version is stored. */
    static final class AppUpdate {
        boolean isForce;
        String url = "";
        String md5 = "";
        String title = "";
        String endpointUpload;
        String endpointManager;
        String bucketName;
        String environment;
        String remark = "";

        static AppUpdate of(Store.Config c, Store.AppVersion newer) {
            AppUpdate b = new AppUpdate();
            b.endpointUpload = c.endpointUpload;
            b.endpointManager = c.endpointManager;
            b.bucketName = c.bucketName;
            b.environment = c.environment;
            if (newer != null) {
                b.isForce = newer.force;
                b.url = newer.url;
                b.md5 = newer.md5;
                b.title = newer.title;
                b.remark = newer.remark;
            }
            return b;
        }
    }

    /** Whole years from a yyyy-MM-dd birthday to today; 0 when unset or unreadable. */
    static int age(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return 0;
        }
        try {
            return Math.max(0, Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears());
        } catch (DateTimeParseException e) {
            return 0;
        }
    }
}
