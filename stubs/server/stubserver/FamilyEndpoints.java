// Replacement for the app's backend, which cannot be had here (in-memory, test scope).
// Family rights endpoints of the app's ApiService (/api/health/user/familyRightsManagement/...).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.Routes.Auth;

final class FamilyEndpoints {

    private FamilyEndpoints() {
    }

    static void register(Routes routes, Store store) {
        // getFamilyRightsManagement?familyId= ("0" = the account holder) -> FamilyRightsData.
        routes.get("/api/health/user/familyRightsManagement/getFamilyRightsManagement", Auth.TOKEN, req -> {
            Store.Rights rights = store.rightsOf(req.account(), req.query("familyId"));
            if (rights == null) {
                throw new ApiException("E0102", "家庭成员不存在");
            }
            return Beans.FamilyRights.of(rights);
        });

        // updateFamilyRightsManagementById: updateFamilyRightsData body (id of the rights record,
        // isRight, isPush) -> Boolean.
        routes.post("/api/health/user/familyRightsManagement/updateFamilyRightsManagementById", Auth.TOKEN, req -> {
            JsonObject body = req.json();
            Store.Rights rights = store.rightsById(req.account(), req.jsonString("id"));
            if (rights == null) {
                throw new ApiException("E0102", "家庭成员不存在");
            }
            JsonElement right = body.get("isRight");
            JsonElement push = body.get("isPush");
            if (right != null && !right.isJsonNull()) {
                rights.right = right.getAsBoolean();
            }
            if (push != null && !push.isJsonNull()) {
                rights.push = push.getAsBoolean();
            }
            return Boolean.TRUE;
        });
    }
}
