package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.TypeReference;

/**
 * The type fastjson reads a cached tag as.
 */
final class TuziVideoTagCacherTypeReference extends TypeReference<TuziVideoTagCacher> {
}
