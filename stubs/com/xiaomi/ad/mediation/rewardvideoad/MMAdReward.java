// Stand-in for the Xiaomi mediation SDK's MMAdReward (not available here): whether the reward is granted.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    private final boolean valid;

    public MMAdReward(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }
}
