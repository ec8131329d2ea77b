package com.elnotra.ott;

import java.util.List;

/**
 * 盒子列表回调: receives the boxes saved for the current room.
 */
public interface OttBoxesCallback {

	void onOttBoxesLoaded(List<OttClient> boxes);
}
