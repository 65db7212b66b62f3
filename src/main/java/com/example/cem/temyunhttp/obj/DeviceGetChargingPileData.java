/*
 * Charging-pile status data: a device ID, int state flags, float readings and a nested End record.
 * The no-argument constructor leaves every number at 0 and end null. The full constructor sets all
 * eleven values in declaration order.
 */
package com.example.cem.temyunhttp.obj;

public class DeviceGetChargingPileData {
    private String deviceId;
    private int state;
    private int onLine;
    private float electricity;
    private float duration;
    private float temperature;
    private float voltage;
    private float ampere;
    private float power;
    private float maxOutputCurrent;
    /**
     * Until it is set, end is null, so code that reads getEnd().getMode() needs a non-null end
     * first.
     */
    private End end;

    public DeviceGetChargingPileData(){}

    /**
     * The last parameter must be an End instance. Because End is an inner class, building one
     * needs an existing outer object.
     */
    public DeviceGetChargingPileData(String deviceId, int state, int onLine, float electricity, float duration, float temperature, float voltage, float ampere, float power, float maxOutputCurrent, DeviceGetChargingPileData.End end) {
        this.deviceId = deviceId;
        this.state = state;
        this.onLine = onLine;
        this.electricity = electricity;
        this.duration = duration;
        this.temperature = temperature;
        this.voltage = voltage;
        this.ampere = ampere;
        this.power = power;
        this.maxOutputCurrent = maxOutputCurrent;
        this.end = end;
    }

    /**
     * End is a non-static inner class, so it can only be created through an enclosing instance.
     * For example, data.new End(60, 1.5f, 0) gives duration 60, electricity 1.5 and mode 0.
     */
    public class  End{
        /**
         * The duration field here is an int, while the outer class holds duration as a float.
         */
        private int duration;
        private float electricity;
        private int mode;

       /**
        * The no-argument form leaves duration and mode at 0 and electricity at 0.0.
        */
       public End(){}
        public End(int duration, float electricity, int mode) {
            this.duration = duration;
            this.electricity = electricity;
            this.mode = mode;
        }
        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public float getElectricity() {
            return electricity;
        }

        public void setElectricity(float electricity) {
            this.electricity = electricity;
        }

        public int getMode() {
            return mode;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getOnLine() {
        return onLine;
    }

    public void setOnLine(int onLine) {
        this.onLine = onLine;
    }

    public float getElectricity() {
        return electricity;
    }

    public void setElectricity(float electricity) {
        this.electricity = electricity;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public float getTemperature() {
        return temperature;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
    }

    public float getVoltage() {
        return voltage;
    }

    public void setVoltage(float voltage) {
        this.voltage = voltage;
    }

    public float getAmpere() {
        return ampere;
    }

    public void setAmpere(float ampere) {
        this.ampere = ampere;
    }

    public float getPower() {
        return power;
    }

    public void setPower(float power) {
        this.power = power;
    }

    public float getMaxOutputCurrent() {
        return maxOutputCurrent;
    }

    public void setMaxOutputCurrent(float maxOutputCurrent) {
        this.maxOutputCurrent = maxOutputCurrent;
    }

    public End getEnd() {
        return end;
    }

    public void setEnd(End end) {
        this.end = end;
    }


}
