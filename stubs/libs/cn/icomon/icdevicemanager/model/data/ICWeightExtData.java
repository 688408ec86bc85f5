// Stand-in for the iComon device SDK (cn.icomon.icdevicemanager), not served by any registry: segment figures of an 8-electrode
// measurement, read by the app from ICWeightData.extData.
package cn.icomon.icdevicemanager.model.data;

public class ICWeightExtData {
    public double left_arm_kg;
    public double right_arm_kg;
    public double left_leg_kg;
    public double right_leg_kg;
    public double all_body_kg;
    public double left_arm_muscle_kg;
    public double right_arm_muscle_kg;
    public double left_leg_muscle_kg;
    public double right_leg_muscle_kg;
    public double all_body_muscle_kg;
    public double left_arm;
    public double right_arm;
    public double left_leg;
    public double right_leg;
    public double all_body;
    public double left_arm_muscle;
    public double right_arm_muscle;
    public double left_leg_muscle;
    public double right_leg_muscle;
    public double all_body_muscle;
}
