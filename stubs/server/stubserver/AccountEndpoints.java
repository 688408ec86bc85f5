// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Account endpoints of the app's ApiService (/api/user/user/account/...).
package stubserver;

import stubserver.Routes.Auth;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Routes routes, Store store) {
        // userLogin: UserDataBean body (phone, password) -> UserBodyDataBean with a new token.
        routes.post("/api/user/user/account/login", Auth.PUBLIC, req -> {
            String phone = req.jsonString("phone");
            String password = req.jsonString("password");
            Store.Account account = store.account(phone);
            if (account == null || !account.password.equals(password)) {
                throw new ApiException("E0101", "手机号或密码错误");
            }
            store.issueToken(account);
            return Beans.UserBody.of(account);
        });
    }
}
