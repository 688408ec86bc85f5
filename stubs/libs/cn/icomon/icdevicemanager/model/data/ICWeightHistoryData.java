// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: an offline record kept by the scale.
package cn.icomon.icdevicemanager.model.data;

import cn.icomon.icdevicemanager.model.other.ICConstant;

import java.util.ArrayList;
import java.util.List;

public class ICWeightHistoryData {
    public double weight_kg;
    public int electrode = 4;
    public ICConstant.ICBFAType bfa_type = ICConstant.ICBFAType.ICBFATypeWLA01;
    public List<Double> impendences = new ArrayList<>();
    /** Measuring time in seconds since the epoch. */
    public long time;
}
