package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.TypeReference;

/**
 * The type fastjson reads the last played series as.
 */
final class TvControlCacherTypeReference extends TypeReference<TuziVideoTvControlCacher> {
}
