package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.TypeReference;

/**
 * The type fastjson reads a cached episode list as.
 */
final class TvsTypeReference extends TypeReference<TuziVideoTvsBean> {
}
