/*
 * A plain bean with no logic, unlike the tv entities it does not implement IJsonable, and every
 * field stays 0 or null until set. Nothing here relates the per-remote coins in RemoteIncome to
 * the user-wide totals.
 */
package com.ixtetro.icontrol.user;

import java.util.List;

/**
 * The user's coins as the server reports them: gold and silver counts and what each of the
 * user's uploaded remotes earned.
 */
public class UserAssets {

    private int gold_coins;
    private int silver_coins;
    /**
     * This is null until set, and the getter hands out the same list, so any change made through
     * it reaches this object.
     */
    private List<RemoteIncome> remoteIncomes;

    public int getGold_coins() {
        return gold_coins;
    }

    public void setGold_coins(int gold_coins) {
        this.gold_coins = gold_coins;
    }

    public int getSilver_coins() {
        return silver_coins;
    }

    public void setSilver_coins(int silver_coins) {
        this.silver_coins = silver_coins;
    }

    public List<RemoteIncome> getRemoteIncomes() {
        return remoteIncomes;
    }

    public void setRemoteIncomes(List<RemoteIncome> remoteIncomes) {
        this.remoteIncomes = remoteIncomes;
    }

    /**
     * Coins one uploaded remote earned.
     */
    public static class RemoteIncome {

        /**
         * The id and name are stored as given, and nothing here ties them to a Remote object.
         */
        private String remote_id;
        private String remote_name;
        /**
         * These are the counts for this one remote, kept apart from the user-wide totals in the
         * outer class.
         */
        private int gold_coins;
        private int silver_coins;

        public String getRemote_id() {
            return remote_id;
        }

        public void setRemote_id(String remote_id) {
            this.remote_id = remote_id;
        }

        public String getRemote_name() {
            return remote_name;
        }

        public void setRemote_name(String remote_name) {
            this.remote_name = remote_name;
        }

        public int getGold_coins() {
            return gold_coins;
        }

        public void setGold_coins(int gold_coins) {
            this.gold_coins = gold_coins;
        }

        public int getSilver_coins() {
            return silver_coins;
        }

        public void setSilver_coins(int silver_coins) {
            this.silver_coins = silver_coins;
        }
    }
}
