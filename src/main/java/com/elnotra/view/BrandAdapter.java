package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.PageInfo;
import com.ixtetro.icontrol.entity.remote.BrandInfo;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteType;
import com.ixtetro.icontrol.net.NetworkInitializer;
import com.ixtetro.icontrol.net.RemoteSearchCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The brands of the remote library for one machine type, A to Z, between the "any brand" entry
 * (when wanted) and "Other". The library is searched when the adapter is made; message 10 on the
 * handler then asks the screen to refresh the list.
 */
public final class BrandAdapter extends BaseAdapter implements RemoteSearchCallback {

    private static final String OTHER_BRAND_NUMBER = "00000000000000000000000000000000";

    private final LayoutInflater inflater;
    private final Handler handler;
    private final boolean showAnyBrand;
    private List<BrandInfo> brands = new ArrayList<BrandInfo>();
    private volatile List<BrandInfo> loadedBrands = new ArrayList<BrandInfo>();

    public BrandAdapter(Context context, RemoteType machineType, boolean iptvMode, Handler handler, boolean showAnyBrand) {
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
        this.showAnyBrand = showAnyBrand;
        brands = buildList(loadedBrands);
        PageInfo pageInfo = new PageInfo();
        pageInfo.setMachineType(iptvMode ? RemoteType.IPTV.value() : machineType.value());
        pageInfo.setMatch_type(0);
        pageInfo.setPage_index(0);
        pageInfo.setPage_size(10000);
        NetworkInitializer.getInstance(context).searchRemotes(pageInfo, this);
    }

    @Override
    public final void onSearchResult(int code, List<Remote> remotes, boolean dataOver) {
        List<BrandInfo> found = new ArrayList<BrandInfo>();
        List<String> numbers = new ArrayList<String>();
        if (remotes != null) {
            for (Remote remote : remotes) {
                BrandInfo brand = remote.getMachine() != null ? remote.getMachine().getBrand() : null;
                if (brand != null && brand.getBrand_number() != null && !numbers.contains(brand.getBrand_number())
                        && !OTHER_BRAND_NUMBER.equals(brand.getBrand_number())) {
                    numbers.add(brand.getBrand_number());
                    found.add(brand);
                }
            }
        }
        final Language language = Language.getCurrent();
        Collections.sort(found, new Comparator<BrandInfo>() {
            @Override
            public int compare(BrandInfo a, BrandInfo b) {
                return a.getLocalBrand(language).compareToIgnoreCase(b.getLocalBrand(language));
            }
        });
        loadedBrands = found;
        if (handler != null) {
            handler.sendEmptyMessage(10);
        }
    }

    private List<BrandInfo> buildList(List<BrandInfo> found) {
        List<BrandInfo> list = new ArrayList<BrandInfo>();
        if (showAnyBrand) {
            list.add(BrandInfo.getTopBrand());
        }
        list.addAll(found);
        BrandInfo other = new BrandInfo();
        other.setBrand_number(OTHER_BRAND_NUMBER);
        other.setBrand_en("Other");
        other.setBrand_cn("其他");
        other.setBrand_tw("其他");
        list.add(other);
        return list;
    }

    /** Shows the brands found since the last refresh. */
    public final void refresh() {
        brands = buildList(loadedBrands);
        notifyDataSetChanged();
    }

    public final List<BrandInfo> getBrands() {
        return brands;
    }

    /** The numbers of the listed brands: "Other" matches the remotes of every brand but these. */
    public final ArrayList<String> getOtherBrandNumbers() {
        ArrayList<String> numbers = new ArrayList<String>();
        for (BrandInfo brand : loadedBrands) {
            numbers.add(brand.getBrand_number());
        }
        return numbers;
    }

    private String letterOf(int position) {
        String name = brands.get(position).getLocalBrand(Language.getCurrent());
        return name.length() > 0 ? name.substring(0, 1).toUpperCase() : "";
    }

    /** The letter of the first visible brand. */
    public final String getSectionLetter(int firstVisible, int lastVisible) {
        if (firstVisible < 0 || firstVisible >= brands.size() || lastVisible < firstVisible) {
            return null;
        }
        return letterOf(firstVisible);
    }

    /** The first brand starting with the letter, or 0. */
    public final int getPositionForLetter(char letter) {
        String wanted = String.valueOf(letter).toUpperCase();
        for (int i = 0; i < brands.size(); i++) {
            if (letterOf(i).equals(wanted)) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public final int getCount() {
        return brands.size();
    }

    @Override
    public final BrandInfo getItem(int position) {
        return brands.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        BrandInfo brand = brands.get(position);
        String name = brand.getLocalBrand(Language.getCurrent());
        ((TextView) convertView).setText(name.length() > 0 ? name : "*");
        return convertView;
    }
}
