/*
 * Checks the plug row's temperature chart and the choice of the live reading through
 * WifiPlugAdapter's static helpers. drawTemperatureChart gets a row inflated from the real layout
 * and three readings in tenths of a degree, and the test reads back the panel's visibility, the
 * chart's maximum viewport and the end labels. The second test gives findLatestTemperature a mix
 * of timed values and passes its result through filterTemperatureRecords.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.assistant.icontrol.R;
import com.ixtetro.plug.data.PlugDeviceEvent;
import com.ixtetro.plug.data.PlugTimedValue;
import com.ixtetro.wifi.plug.WifiPlug;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/** Sensor data: the rules of the plug row's ten-minute temperature chart (WifiPlugAdapter). */
@RunWith(RobolectricTestRunner.class)
public class WifiPlugAdapterTest {

    /**
     * Builds a type-1 event whose value is in tenths of a degree, so 253 is shown as 25.3.
     */
    private static PlugDeviceEvent reading(long at, int tenths) {
        PlugDeviceEvent event = new PlugDeviceEvent();
        event.setAt(new Date(at));
        event.setType(1);
        event.setValue(tenths);
        return event;
    }

    @Test
    public void chartSpansTheReadingsWithTwoDegreesAroundAndLabelsTheLast() {
        // the row as WifiPlugAdapter.getView binds it: its chart computes no viewport of its own
        View row = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_wifiplug_expandablelist, null);
        View panel = row.findViewById(R.id.ralyout_chart);
        LineChartView chart = (LineChartView) row.findViewById(R.id.chart);
        // With viewport calculation off, the maximum viewport read below is the one
        // drawTemperatureChart sets, not one the view works out from the points.
        chart.setViewportCalculationEnabled(false);
        chart.setLineChartData(new LineChartData(new ArrayList<Line>(Collections.singletonList(new Line(new ArrayList<PointValue>())))));
        WifiPlug plug = new WifiPlug();
        plug.setState(1);
        long t = 1700000000000L;
        List<PlugDeviceEvent> readings = Arrays.asList(reading(t, 253), reading(t + 60000, 211), reading(t + 120000, 275));

        // The panel is hidden first, so the VISIBLE check proves that drawing for an online plug
        // shows it.
        panel.setVisibility(View.GONE);
        WifiPlugAdapter.drawTemperatureChart(plug, panel, chart, readings);

        assertEquals(View.VISIBLE, panel.getVisibility());
        Viewport bounds = chart.getMaximumViewport();
        // Bottom and top are the lowest and highest readings, 21.1 and 27.5, widened by 2 each way
        // to 19.1 and 29.5.
        assertEquals(19.1f, bounds.bottom, 0.001f);
        assertEquals(29.5f, bounds.top, 0.001f);
        // The first and last readings are 120000 ms apart, and the expected width of 120 is that
        // span counted in seconds.
        assertEquals(120f, bounds.right - bounds.left, 0.001f);
        assertEquals("27.5", ((TextView) panel.findViewById(R.id.txtview_temp_end)).getText().toString());
        // The time label is the last reading's time as HH:mm in the default time zone.
        assertEquals(new SimpleDateFormat("HH:mm").format(new Date(t + 120000)),
                ((TextView) panel.findViewById(R.id.txtview_time)).getText().toString());

        plug.setState(0);
        // With state 0 the same call hides the panel it showed before.
        WifiPlugAdapter.drawTemperatureChart(plug, panel, chart, readings);
        assertEquals("an offline plug shows no chart", View.GONE, panel.getVisibility());
    }

    @Test
    public void liveReadingIsTheFirstTemperatureAfterTheDeviceClockIsSet() {
        WifiPlug plug = new WifiPlug();
        plug.setToken("plug-chart");
        PlugTimedValue power = new PlugTimedValue();
        power.setId(1302);
        power.setAt(1700000000);
        power.setValue(1);
        PlugTimedValue unset = new PlugTimedValue();
        unset.setId(300);
        unset.setAt(1500);
        unset.setValue(999);
        PlugTimedValue temperature = new PlugTimedValue();
        temperature.setId(300);
        temperature.setAt(1700000000);
        temperature.setValue(264);
        // Two entries have id 300; the one stamped 1500 is passed over and the one stamped
        // 1700000000 is taken, its seconds turned into 1700000000000 milliseconds.
        PlugDeviceEvent live = WifiPlugAdapter.findLatestTemperature(plug, Arrays.asList(power, unset, temperature));
        assertEquals(264, live.getValue());
        assertEquals(1700000000000L, live.getAt().getTime());
        assertEquals(1, WifiPlugAdapter.filterTemperatureRecords(Collections.singletonList(live)).size());
    }
}
