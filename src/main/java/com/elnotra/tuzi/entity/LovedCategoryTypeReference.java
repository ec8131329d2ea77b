package com.elnotra.tuzi.entity;

import com.alibaba.fastjson.TypeReference;

/**
 * The type fastjson reads the saved favourite category as.
 */
final class LovedCategoryTypeReference extends TypeReference<TuziVideoBigCategoryDataBean> {
}
