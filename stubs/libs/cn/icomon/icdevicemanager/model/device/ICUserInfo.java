// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: the user profile the body-composition
// figures are computed for.
package cn.icomon.icdevicemanager.model.device;

import cn.icomon.icdevicemanager.model.other.ICConstant;

public class ICUserInfo {
    public int age = 24;
    /** Height in centimetres. */
    public int height = 172;
    public ICConstant.ICSexType sex = ICConstant.ICSexType.ICSexTypeMale;
    public ICConstant.ICPeopleType peopleType = ICConstant.ICPeopleType.ICPeopleTypeNormal;
}
