package com.elnotra.tv.model;

/**
 * The kinds of programme list: the user's channels, the recommended ones, a search, and the
 * programme categories, whose channels are listed in res/raw/local_data.json (channel_types).
 */
public enum ForenoticeType {
    Favorite(0),
    Recommend(1),
    Search(2),
    Movie(3),
    Series(4),
    Sports(5),
    Children(6),
    News(7),
    Variety(8);

    private final int value;

    ForenoticeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * null for an unknown value.
     */
    public static ForenoticeType fromValue(int value) {
        for (ForenoticeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
