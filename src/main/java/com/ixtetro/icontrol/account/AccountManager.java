package com.ixtetro.icontrol.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationManager;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.entity.AccountEntity;
import com.ixtetro.icontrol.net.AccountClient;
import com.ixtetro.icontrol.net.LoginResultListener;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * The phone's anonymous cloud account (id and token, also before the user signs in) and the
 * province and city the phone is in, both kept in preferences.
 */
public final class AccountManager {

    private static final String TAG = "AccountManager";
    private static final String PREFERENCES = "icontrol_account";

    private static AccountManager instance;

    private final Context context;

    private AccountManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AccountManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountManager(context);
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public AccountEntity getAccount() {
        String json = prefs().getString("anonymous_account", null);
        return json == null ? null : JSON.parseObject(json, AccountEntity.class);
    }

    /**
     * Keeps the account the user signed in with in place of the anonymous one, so the cloud
     * calls that send the account id and token speak for the user.
     */
    public void setAccount(AccountEntity account) {
        if (account != null) {
            prefs().edit().putString("anonymous_account", JSON.toJSONString(account)).commit();
        }
    }

    public String getAccountId() {
        AccountEntity account = getAccount();
        return account == null ? null : account.getId();
    }

    public String getToken() {
        AccountEntity account = getAccount();
        return account == null ? null : account.getToken();
    }

    public Location getLocation() {
        String json = prefs().getString("location", null);
        return json == null ? null : JSON.parseObject(json, Location.class);
    }

    /**
     * Asks the cloud for the anonymous account and looks up where the phone is; both are stored
     * when they arrive.
     */
    public void loadAccount() {
        AccountClient.getInstance(context).loadAccount(new LoginResultListener() {
            @Override
            public void onLoginResult(int code, AccountEntity account) {
                Logger.debug(TAG, "loadAccount.........code = " + code);
                if (code == 10000 && account != null) {
                    prefs().edit().putString("anonymous_account", JSON.toJSONString(account)).commit();
                }
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                locate();
            }
        }).start();
    }

    /**
     * Turns the last known position of any enabled provider into province and city.
     */
    private void locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            for (String provider : manager.getProviders(true)) {
                android.location.Location position = manager.getLastKnownLocation(provider);
                if (position == null) {
                    continue;
                }
                List<Address> addresses = new Geocoder(context, Locale.SIMPLIFIED_CHINESE)
                        .getFromLocation(position.getLatitude(), position.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Location location = new Location();
                    location.setProvince(addresses.get(0).getAdminArea());
                    location.setCity(addresses.get(0).getLocality());
                    prefs().edit().putString("location", JSON.toJSONString(location)).commit();
                    return;
                }
            }
        } catch (SecurityException e) {
            Logger.warn(TAG, "locate.........no location permission: " + e);
        } catch (IOException e) {
            Logger.warn(TAG, "locate.........geocoder failed: " + e);
        }
    }
}
