// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// The endpoint the developer screens call that no other area serves: code login
// (/api/user/user/account/phoneLogin), with the code sendSms sent to a registered phone.
package stubserver;

import stubserver.Routes.Auth;

final class DevScreensEndpoints {

    private DevScreensEndpoints() {
    }

    static void register(Routes routes, Store store) {
        ProfileEndpoints.Data sms = store.part(ProfileEndpoints.Data.class, ProfileEndpoints.Data::new);
        // phoneLogin: UserDataBean body (phone, smsCode) -> UserBodyDataBean with a new token. A registered
        // phone can only be sent a code of type 2 (see sendSms), so that is the code it logs in with.
        routes.post("/api/user/user/account/phoneLogin", Auth.PUBLIC, req -> {
            Store.Account account = store.account(req.jsonString("phone"));
            if (account == null) {
                throw new ApiException("E0106", "该手机号未注册");
            }
            sms.use(account.phone, ProfileEndpoints.SMS_FORGOT, req.jsonString("smsCode"));
            store.issueToken(account);
            return Beans.UserBody.of(account);
        });
    }
}
