package com.ixtetro.icontrol;

import com.elnotra.util.KeyNameUtil;
import com.ixtetro.icontrol.entity.remote.CtrModelType;
import com.ixtetro.icontrol.entity.remote.ModelEntity;
import com.ixtetro.icontrol.entity.remote.RemoteType;

import java.util.ArrayList;
import java.util.List;

/**
 * The remote model templates DIY can start from, per machine type: the type's default layout.
 * Air conditioners also come as a multi-mode model, whose keys are learned for each mode.
 */
final class DiyModelProvider
{
    final List<ModelEntity> getModelsByType(RemoteType type)
    {
        List<ModelEntity> models = new ArrayList<ModelEntity>();
        models.add(model(type, false));
        if (type == RemoteType.air_conditioner)
        {
            models.add(model(type, true));
        }
        return models;
    }

    private static ModelEntity model(RemoteType type, boolean multiModel)
    {
        String name = KeyNameUtil.getMachineTypeName(type) + (multiModel ? " +" : "");
        ModelEntity model = new ModelEntity();
        model.setId(type.name() + (multiModel ? "_multi" : ""));
        model.setName(name);
        model.setTwName(name);
        model.setEnName(name);
        model.setCtrModelType(CtrModelType._default);
        model.setMultiModel(multiModel);
        return model;
    }
}
