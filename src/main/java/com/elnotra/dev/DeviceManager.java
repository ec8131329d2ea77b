/*
 * Keeps one shared manager for the phone's infrared hardware, which is either a built-in emitter
 * or an attached device reached over USB, UART, audio or Bluetooth. checkDevs closes the current
 * connection unless its type may stay open, creates the device singletons through initDevs, and
 * starts a DeviceCheckTask thread. Outcomes go out as broadcasts: yellow, green and red light, and
 * the set-mode results. setMode records a mode directly for built-in types; other types get a
 * command and acknowledgement exchange through irSender, with at most two tries. initDevManager
 * must run first, since it sets app, irSender, handler and lastDevType and registers the receiver
 * that release later unregisters.
 */
package com.elnotra.dev;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Vendor;
import com.elnotra.util.AppPreferences;
import com.elnotra.util.ConfigLoader;
import com.elnotra.util.DeviceStatusUtil;
import com.elnotra.util.DeviceTypeRecorder;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.wifi.plug.manager.WifiPlugOperatorImpl;

import java.util.List;

/**
 * 负责外置设备的管理工作。
 */
public final class DeviceManager {

	/**
	 * Sole instance, created lazily by getInstance under the class lock and never replaced.
	 */
	private static DeviceManager instance;

	/**
	 * Cleared at the start of every checkDevs call and set by stopChecking, whose log says it is
	 * meant to break off a check that may still be running so detection can start again.
	 */
	static boolean checkInterrupted = false;

	/**
	 * Type last recorded as used. initDevManager loads it from preferences and
	 * changeLastDeviceType updates it. getDeviceType falls back to it when there is no current
	 * device or the device reports no type.
	 */
	DeviceType lastDevType;
	/**
	 * Pending type: only setDevType writes it and only getPendingDevType reads it.
	 */
	private DeviceType devType;

	/**
	 * True after initDevManager and false again after release.
	 */
	private boolean initialized;
	/**
	 * Set by initDevManager from the SDK level. It decides whether initDevs creates DeviceDriver
	 * and which type is the default when none was stored.
	 */
	public static boolean usbSupported = false;
	/**
	 * Registered by initDevManager; release unregisters it and clears the field, so a second
	 * release skips the unregister call.
	 */
	private DeviceReceiver receiver;
	/**
	 * Set by initDevManager and cleared by release. While it is null, initDevs does nothing, and
	 * the default branch of setMode sends no command and no broadcast.
	 */
	IControlApplication app;
	private AppPreferences prefs;
	/**
	 * Fetched lazily by the first checkDevs call.
	 */
	private ConfigLoader checker;

	/**
	 * Current device. When it is null, checkDevice returns -1 and setMode broadcasts the no-device
	 * result. close sets it back to null.
	 */
	Device device;

	Device spareDevice;

	/**
	 * Sends mode commands and waits for answer frames matched by message id; it is also told when
	 * a device connects. It is null until initDevManager runs.
	 */
	DeviceHolder irSender;

	static {
		// Runs once when the class is first loaded, before any instance exists, and works from the
		// application context.
		DeviceInitializer.init(IControlApplication.getAppContext());
	}

	private DeviceManager() {
	}

	/**
	 * Synchronized so that two threads racing on the first call still share one instance.
	 */
	public static synchronized DeviceManager getInstance() {
		if (instance == null) {
			instance = new DeviceManager();
		}
		return instance;
	}

	/**
	 * failuredTimes counts the tries that have already failed. For example, a call with 0 whose
	 * answer does not match recurses with 1; if that try also fails, the call with 2 broadcasts
	 * failure and stops, so at most two exchanges take place.
	 */
	private void setMode(final DevMode model, int failuredTimes) {
		Logger.info("DeviceManager", "setMode...........device = " + device + ",model = " + model + ",failuredTimes = " + failuredTimes);
		if (failuredTimes >= 2) {
			Logger.warn("DeviceManager", "setMode...............尝试次数达到上限 2 发送设置模式失败广播");
			sendBroadcastAction("intent_action_set_mode_result_failure");
			return;
		}
		if (device == null) {
			Logger.warn("DeviceManager", "setMode...........!!!!!!!!!!!....无设备 ");
			sendBroadcastAction("intent_action_set_mode_result_no_dev");
			return;
		}
		if (!device.isConnected()) {
			Logger.warn("DeviceManager", "setMode...........!!!!!!!!!!!....设备不可用 ");

			sendBroadcastAction("intent_action_set_mode_result_dev_invalid");
			return;
		}

		// This local variable shadows the pending-type field; from here on the device's own type
		// is used.
		DeviceType devType = device.getDevType();

		switch (devType) {

			// Built-in emitters need no command, so the mode is recorded at once and no result
			// broadcast is sent.
			case LATTICE_UART:
			case LATTICE_I2C:
			case LATTICE_SPI:
			case LATTICE_IRS:
			case LATTICE_ZTEHS:
			case SKYWORTH_SPI:
			case HUAWEI:
			case HONOR7:
			case HTC:
			case HTC_MIXED:
			case HTC_MIXED2:
			case HAIER:
			case IXTETRO_DEVICE_G:
			case GOOGLE:
			case TCL_FP_SPI:
			case IXTETRO_M2M_UART:
			case TYD:
			case TN_I2C:
			case TQ_IR_SOCKET_OUTLET:
			case BLUE_STD:
				Logger.warn("DeviceManager", "设备类型自有红外装置->S4，N8000，Htc one，Haier,Lattice，不用指令集，直接认为设置成功");
				device.setDevModel(model);
				break;
			// These types take only control or local mode. A diy request is ignored without a
			// broadcast, and the device keeps its mode.
			case LATTICE_OPPO:
			case POWER_ZAZA:
			case SMART_ZAZA:
			case SUPER_ZAZA:
			case SAMSUNG:
			case SAMSUNG2:
			case SAMSUNG44:
			case IE_UART2:
				if (model == DevMode.control || model == DevMode.local) {
					device.setDevModel(model);
				}
				break;

			case AS43:
			case LATTICE_ZTE:
			case IE_UART0:
			case IE_UART:
			case ZTE_IRS:
				Logger.warn("DeviceManager", "setMode.........android.os.Build.MODEL = " + Build.MODEL);
				// The model name is uppercased before the match, so matching does not depend on
				// letter case.
				if (Build.MODEL.toUpperCase().contains("HERO") || Build.MODEL.toUpperCase().contains("H900M")) {// Hero2
					// 不支持DIY功能
					if (model == DevMode.control || model == DevMode.local) {
						Logger.info("DeviceManager", "setMode.........Hero2 空闲和发送模式支撑");
					} else {
						Logger.warn("DeviceManager", "setMode.....!!!!!....Hero2 DIY模式不支撑");
						break;
					}
				}
			// Fall-through is deliberate. Hero2 models in control or local mode, and every other
			// model of these five types, drop into the IXTETRO_CIR branch and take the mode
			// directly. Hero2 in diy mode breaks out above, so the mode is left unchanged. None of
			// these paths sends a result broadcast.
			case IXTETRO_CIR:
				DevMode tempModel = DevMode.diy;
				device.setDevModel(model);
				break;

			// External hardware: the mode goes out as code 2 for diy, 1 for control and 0 for
			// local, tagged with a new message id, and the answer with that id is awaited.
			default:
				Logger.info("DeviceManager", "第" + failuredTimes + "次尝试设置外设模式为：" + model.toString());
				if (app != null) {
					int msgID = app.getMsgId();
					switch (model) {
						case diy:
							irSender.sendCommand(2, msgID);
							break;
						case control:
							irSender.sendCommand(1, msgID);
							break;
						case local:
							irSender.sendCommand(0, msgID);
							break;
						default:
							break;
					}

					//收回执
					IControlIRData backData = irSender.waitForFrame(1000L, msgID);
					Logger.verbose("DeviceManager", "##############..............接收结束...");

					boolean checkRs = false;
					if (backData != null) {
						Logger.info("DeviceManager", "checkBackData...backData.getType=" + backData.getType() + ",backData.getHardwareState=" + backData.getHardwareState());
						switch (model) {
							case local:
								if (backData.getType() == 0 && backData.getHardwareState() == 0) {
									checkRs = true;
								}
								break;
							case control:
								if (backData.getType() == 1 && backData.getHardwareState() == 1) {
									checkRs = true;
								}

								break;
							case diy:
								if (backData.getType() == 2 && backData.getHardwareState() == 2) {
									checkRs = true;
								}

								break;
							default:
								break;
						}
						Logger.debug("DeviceManager", "checkBackData.....checkRs=" + checkRs);
					} else {
						Logger.warn("DeviceManager", "checkBackData...backData=null !!!");
					}

					if (!checkRs) {
						Logger.error("DeviceManager", "##############...........2...重新设置...");
						// This is a recursive retry. Once the count reaches 2, the guard at the
						// top sends the failure broadcast.
						setMode(model, failuredTimes + 1);//不成功，就重试
					} else {
						// diy mode gets a second check. Query code 6 is sent, and the answer must
						// carry the same id, type 6 and hardware state 2. Only then is success
						// broadcast and the mode recorded; otherwise failure is broadcast with no
						// retry.
						if (model == DevMode.diy) {
							//DIY模式设置成功，再确认一遍,查询当前模式
							int msgId2 = app.getMsgId();
							irSender.sendCommand(6, msgId2);
							//收回执
							IControlIRData backData2 = irSender.waitForFrame(500L, msgId2);
							if (backData2 != null && backData2.getMsgId() == msgId2) {
								if (backData2.getType() == 6 && backData2.getHardwareState() == 2) {
									//确认成功，发广播
									Logger.info("DeviceManager", "setMode............设置模式成功,当前设备 -> " + device + " 模式 ==》" + model.toString());
									sendBroadcastAction("intent_action_set_mode_result_success");
									device.setDevModel(model);

								} else {
									Logger.warn("DeviceManager", "##############..............失败");
									sendBroadcastAction("intent_action_set_mode_result_failure");
								}
							} else {
								Logger.warn("DeviceManager", "##############..............失败");
								sendBroadcastAction("intent_action_set_mode_result_failure");
							}
						} else {
							//设置成功，再发广播
							sendBroadcastAction("intent_action_set_mode_result_success");
							Logger.info("DeviceManager", "setMode............设置模式成功,当前设备 -> " + device + " 模式 ==》" + model.toString());
							device.setDevModel(model);

						}
					}
				}
				break;
		}
	}

	/**
	 * Entry point for other classes in the package; it starts setMode with a failure count of
	 * zero.
	 */
	static void runSetMode(DeviceManager manager, DevMode model) {
		manager.setMode(model, 0);
	}

	/**
	 * The recorder is told only when the type actually changes, but the value is always saved,
	 * with a synchronous commit. devType must not be null, because equals is called on it.
	 */
	static void changeLastDeviceType(DeviceManager manager, DeviceType devType) {
		Logger.warn("DeviceManager", "changeLastDeviceType..............devType=" + devType);
		if (!devType.equals(manager.lastDevType)) {
			DeviceTypeRecorder.onDeviceTypeChanged(IControlApplication.getInstance().getApplicationContext(), devType);
		}
		manager.lastDevType = devType;
		AppPreferences.getInstance().getPreferences().edit().putInt("vaiable_last_used_dev_type", devType.getValue()).commit();
	}

	/**
	 * Package-level hook that starts a full device check on the given manager.
	 */
	static void runCheckDevs(DeviceManager manager, List<DeviceType> devSequence) {
		manager.checkDevs(devSequence);
	}

	/**
	 * Does nothing when no application context exists yet.
	 */
	private static void sendBroadcastAction(final String action) {
		if (IControlApplication.getAppContext() != null) {
			Intent intent = new Intent(action);
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * The lock covers only the setup. The method returns once the check thread has started, so
	 * checks on separate threads are not held in order by this lock.
	 */
	synchronized void checkDevs(List<DeviceType> devSequence) {

		// Cleared before anything else, so a stop request left over from an earlier check does not
		// end the new one.
		DeviceManager.checkInterrupted = false;

		// devSequence must not be null, because its size is read here before any null test.
		Logger.verbose("DeviceManager", "checkDev................devSequence.size=" + devSequence.size() + ",devSequence=" + devSequence + ",device=" + device);

		// Yellow light means there is no connected device to close, so the check goes straight to
		// setup.
		if (device == null || !device.isConnected()) {
			Logger.error("DeviceManager", "sendYellowLightBroadcast...................@@@@@@@@@黄灯");
			if (IControlApplication.getAppContext() != null) {
				Intent intent = new Intent("intent_action_yellow_light");
				IControlApplication.getAppContext().sendBroadcast(intent);
			}

		} else {// 已连接

			Logger.verbose("DeviceManager", "checkDev........dev=" + device);

			// Some connections stay open. USB, IE_UART2, IE_UART0 and the HTC types always stay. A
			// ZAZA type stays only when the sequence holds exactly one ZAZA type: current
			// SMART_ZAZA with [POWER_ZAZA] stays open, but [POWER_ZAZA, HTC] closes it.
			boolean needClose = true;// 是否需要关闭之前的设备连接

			if (device.getDevType() == DeviceType.USB_IXTETRO || device.getDevType() == DeviceType.IE_UART2 || device.getDevType() == DeviceType.IE_UART0 || device.getDevType() == DeviceType.HTC_MIXED
							|| device.getDevType() == DeviceType.HTC_MIXED2 || device.getDevType() == DeviceType.HTC) {
				needClose = false;
			} else if (device.getDevType() == DeviceType.POWER_ZAZA
							|| device.getDevType() == DeviceType.SMART_ZAZA
							|| device.getDevType() == DeviceType.SUPER_ZAZA) {
				if (devSequence.size() == 1) {
					DeviceType devTypeToConnect = devSequence.get(0);
					if (devTypeToConnect == DeviceType.POWER_ZAZA
									|| devTypeToConnect == DeviceType.SMART_ZAZA
									|| devTypeToConnect == DeviceType.SUPER_ZAZA) {
						needClose = false;
					}
				}
			}

			// A BLUE_STD connection stays open when BLUE_STD is also first in the requested
			// sequence.
			if (devSequence != null && devSequence.size() > 0 && devSequence.get(0) == DeviceType.BLUE_STD && device.getDevType() == DeviceType.BLUE_STD) {
				needClose = false;
			}

			if (needClose) {
				Logger.error("DeviceManager", "checkDev..................关闭之前设备连接");
				device.close();
			}
		}

		// Device singletons are created before the check thread starts, so the check finds them
		// ready.
		initDevs();

		Logger.verbose("DeviceManager", "checkDev.........................01");
		if (checker == null) {
			checker = ConfigLoader.getInstance();
		}
		Logger.verbose("DeviceManager", "checkDev.........................02");
		// 启动设备检查线程
		final Thread checkingThread = new Thread(new DeviceCheckTask(this, devSequence));
		checkingThread.start();
		Logger.verbose("DeviceManager", "checkDev.........................03");

	}

	static void saveConnectedDevName(DeviceType devType) {
		// Only this type stores a device name; for other types the earlier stored name is left as
		// it is.
		if (devType == DeviceType.IXTETRO_CIR) {
			// When the type is IXTETRO_CIR, the current device must be a IxtetroCIRDevice, or the
			// cast throws.
			AppPreferences.getInstance().getPreferences().edit().putString("vaiable_connected_dev_name", ((IxtetroCIRDevice) getInstance().device).getName()).commit();
		}
	}

	/**
	 * irSender must already be set by initDevManager, as it is told of the connection here. The
	 * broadcast and the notice are both skipped when there is no application context.
	 */
	static void sendGreenLightBroadcast(DeviceManager manager) {
		Logger.info("DeviceManager", "sendGreedLightBroadcast...................#########绿灯");
		if (IControlApplication.getAppContext() != null) {
			Intent intent = new Intent("intent_action_green_light");
			IControlApplication.getAppContext().sendBroadcast(intent);
			manager.irSender.onDeviceConnected();
		}
	}

	/**
	 * 给定一个设备类型，返回对应的Device对象，不支持时返回null。
	 */
	static Device getDevice(final DeviceType devType) {

		// Each supported type maps to one singleton's getInstance. LATTICE_UART and LATTICE_OPPO
		// both map to TLOPPOUartDevice. Unknown types, and the ZAZA types under other vendors,
		// give null.
		Logger.verbose("DeviceManager", "getDevice...............devType = " + devType);

		Device dev = null;
		switch (devType) {
			case LATTICE_UART:
				dev = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_I2C:
				dev = TLI2CDevice.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_SPI:
				dev = TLSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_IRS:
				dev = LatticeIRS.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_ZTEHS:
				dev = LatticeZTEHS.getInstance(IControlApplication.getAppContext());
				break;
			case SKYWORTH_SPI:
				dev = SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HUAWEI:
				dev = HWIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HONOR7:
				dev = Honor7Device.getInstance(IControlApplication.getAppContext());
				break;
			case HTC:
				dev = HTCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HTC_MIXED:
				dev = HtcMixedDevice.getInstance(IControlApplication.getAppContext());
				break;
			case HTC_MIXED2:
				dev = HtcMixed2Device.getInstance(IControlApplication.getAppContext());
				break;
			case HAIER:
				dev = HaierSPIDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_DEVICE_G:
				dev = TQUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case GOOGLE:
				dev = Google44Device.getInstance(IControlApplication.getAppContext());
				break;
			case TCL_FP_SPI:
				dev = LatticeTCLFP.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_M2M_UART:
				dev = IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TYD:
				dev = TYDDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TN_I2C:
				dev = TNI2CDevice.getInstance(IControlApplication.getAppContext());
				break;
			case TQ_IR_SOCKET_OUTLET:
				// Depends on WifiPlugOperatorImpl.wifiPlugState being populated at the time of the call.
				dev = BlueDevice2.getInstance(IControlApplication.getAppContext(), WifiPlugOperatorImpl.wifiPlugState.getWifiPlug());
				break;
			case BLUE_STD:
				dev = IxtetroBlueStd.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_OPPO:
				dev = TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());
				break;

			case POWER_ZAZA:
			case SMART_ZAZA:
			case SUPER_ZAZA:
				if ((IControlApplication.appBrand == Vendor.IXTETRO || IControlApplication.appBrand == Vendor.FITPRO ||
								IControlApplication.appBrand == Vendor.OPPO)) {
					dev = AudioDevice.getInstance(IControlApplication.getAppContext());
					// The audio amplification factor is set to 0.08 each time a ZAZA type is
					// resolved.
					AudioDevice.getInstance(IControlApplication.getAppContext()).setAmpFactor(0.08f);
				}
				break;
			case SAMSUNG:
				dev = SIRDevice.getInstance(IControlApplication.getAppContext());

				break;
			case SAMSUNG2:
				dev = Samsung2Device.getInstance(IControlApplication.getAppContext());

				break;
			case SAMSUNG44:
				dev = Samsung44Device.getInstance(IControlApplication.getAppContext());

				break;
			case IE_UART2:

				dev = IEUart2Device.getInstance(IControlApplication.getAppContext());
				break;
			case AS43:
				dev = AS43Device.getInstance(IControlApplication.getAppContext());
				break;
			case LATTICE_ZTE:
				dev = LatticeZTE201402.getInstance(IControlApplication.getAppContext());
				break;
			case IE_UART0:
				dev = IEUart0Device.getInstance(IControlApplication.getAppContext());
				break;
			case IE_UART:
				dev = IEUartDevice.getInstance(IControlApplication.getAppContext());
				break;
			case ZTE_IRS:
				dev = ZTEIRSDevice.getInstance(IControlApplication.getAppContext());
				break;
			case IXTETRO_CIR:
				dev = IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());
				break;
			case USB_IXTETRO:
				dev = DeviceDriver.getInstance(IControlApplication.getAppContext());
				break;
			default:
				break;

		}
		return dev;

	}

	/**
	 * A device passed the check: it becomes the last used type, its name is kept and the green
	 * light goes on.
	 */
	static void initAIDevConnectStatus(DeviceType devType) {
		DeviceManager manager = getInstance();
		changeLastDeviceType(manager, devType);
		saveConnectedDevName(devType);
		sendGreenLightBroadcast(manager);
	}

	/**
	 * No device passed the check: the red light goes on.
	 */
	final void handleNoDevice() {
		sendRedLightBroadcast(this);
	}

	/**
	 * Only raises the flag; it does not wait for a running check to notice it.
	 */
	static void stopChecking() {

		Logger.warn("DeviceManager", "stopChecking....!!!!!!!!!!!!!!....中断可能的正在执行的检查流程，以便重新检测");
		DeviceManager.checkInterrupted = true;

	}

	static void sendRedLightBroadcast(DeviceManager manager) {
		// handler must be set, which initDevManager does; before that the post fails. The red
		// light is skipped entirely while DeviceStatusUtil reports it suppressed.
		if (!DeviceStatusUtil.isRedLightSuppressed() && IControlApplication.getAppContext() != null) {
			// RedLightTask runs on the main thread, through the main-looper handler, and the
			// broadcast is sent right after the post.
			manager.handler.post(new RedLightTask(manager));
			Logger.warn("DeviceManager", "sendRedLightBroadcast...................!!!!!!!!红灯");
			Intent intent = new Intent("intent_action_red_light");
			IControlApplication.getAppContext().sendBroadcast(intent);
		}
	}

	/**
	 * 初始化所有可能使用到的设备。
	 */
	final void initDevs() {
		// Does nothing before initDevManager or after release, because app is null then. The
		// getInstance calls are made only to create the singletons; their results are dropped.
		if (app != null) {
			String threadName = Thread.currentThread().toString();

			Logger.warn("DeviceManager", "initDevs.............................Thread -> " + threadName + " , IControlApplication.getAppContext() = " + IControlApplication.getAppContext());
			if (usbSupported) {
				Logger.verbose("DeviceManager", "initDevs.........................IxtetroUsbDevice & LatticeUsbDevice....");
				// DeviceDriver has its own try, so a USB failure does not stop the devices below
				// from being created.
				try {
					DeviceDriver.getInstance(IControlApplication.getAppContext());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
			Logger.verbose("DeviceManager", "initDevs.........................HTCIRDevice....");
			HTCIRDevice.getInstance(IControlApplication.getAppContext());
			Logger.verbose("DeviceManager", "initDevs.........................LatticeIRS....");
			LatticeIRS.getInstance(IControlApplication.getAppContext());

			// One try wraps the whole list, so an exception from any device stops creation of all
			// the devices after it.
			try {
				List<DeviceType> sequence = DevicePriorityStore.getPriorDevices();

				// A stored priority list decides which types are created, through getDevice;
				// without one, a fixed list is used.
				if (sequence != null && sequence.size() > 0) {
					for (DeviceType type : sequence) {
						getDevice(type);
					}
				} else {// 顺序没有，就用老办法
					Logger.verbose("DeviceManager", "initDevs.........................SIRDevice....");
					SIRDevice.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................Samsung44IRDevice....");
					Samsung44Device.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................HWIRDevice....");
					HWIRDevice.getInstance(IControlApplication.getAppContext());

					// The audio device is created only for the same three vendors that getDevice
					// accepts for the ZAZA types.
					if (IControlApplication.appBrand == Vendor.IXTETRO || IControlApplication.appBrand == Vendor.FITPRO || IControlApplication.appBrand == Vendor.OPPO) {
						Logger.verbose("DeviceManager", "initDevs.........................AudioDevice....");
						AudioDevice.getInstance(IControlApplication.getAppContext());// 音频设备
					}

					Logger.verbose("DeviceManager", "initDevs.........................Google44IRDevice....");
					Google44Device.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................TLUartDevice....");
					TLUartDevice.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................TLI2CDevice....");
					TLI2CDevice.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................TQUartDevice....");
					TQUartDevice.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................TLSPIDevice....");
					TLSPIDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................IEUartDevice....1");
					IEUartDevice.getInstance(IControlApplication.getAppContext());
					Logger.info("DeviceManager", "initDevs.........................IEUartDevice....2");

					Logger.verbose("DeviceManager", "initDevs.........................LatticeTCLFP....");
					LatticeTCLFP.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................TLOPPOUartDevice....");
					TLOPPOUartDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................HaierSPIDevice....");
					HaierSPIDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................LatticeZTE201402....");
					LatticeZTE201402.getInstance(IControlApplication.getAppContext());
					Logger.verbose("DeviceManager", "initDevs.........................SkyworthSPIDevice....");
					SkyworthSPIDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................HTCMixedIRDevice....");
					HtcMixedDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................IxtetroM2MUartDevice....");
					IxtetroM2MUartDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................TNI2CDevice....");
					TNI2CDevice.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................IEUart2Device...");
					IEUart2Device.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................IEUart0Device...");
					IEUart0Device.getInstance(IControlApplication.getAppContext());

					Logger.verbose("DeviceManager", "initDevs.........................IxtetroCIRDevice...");
					IxtetroCIRDevice.getInstance(IControlApplication.getAppContext());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 给出一个期待的DeviceMode, 检测当前选定的设备, 判断该设备是否已经成功设置上期待列表指定的模式.
	 * 
	 * @param devMode
	 *            期待的设备模式.
	 * @return 若当前并没有选定设备, 返回-1; 若当前设备不可用, 返回0; 若当前设备可用, 但其当前模式与传入的期待模式不同, 返回-2;
	 *         若当前设备可用, 且其模式与传入的期待模式相同, 返回1.
	 */
	public final int checkDevice(final DevMode devMode) {
		Logger.verbose("DeviceManager", "checkDevice......device = " + device + " , devMode=" + devMode);

		// The tests run in order of severity: a missing device gives -1, a disconnected one gives
		// 0, a mode mismatch gives -2, and a match gives 1.
		int ret = 0;
		if (device == null) {
			ret = -1;
		} else if (!device.isConnected()) {
			ret = 0;
		} else if (device.getDevModel() != devMode) {
			ret = -2;
		} else {
			ret = 1;
		}
		return ret;
	}

	/**
	 * 进行设备模式的设定。
	 * 
	 * @param model
	 *            需要设定的模式。
	 * @param async
	 *            是否异步设定。
	 */
	public final void setDevModel(final DevMode model, boolean async) {

		Logger.verbose("DeviceManager", "setDevModel......deviceType = " + getDeviceType() + "....mode=" + model.toString() + ",async = " + async);
		// If the device is connected and already in the requested mode, nothing is sent and no
		// result broadcast follows.
		if (device != null && device.isConnected() && device.getDevModel() == model) {
			Logger.warn("DeviceManager", "setDevModel.................已经是 " + model.toString() + " 态");
			return;
		}

		if (async) {
			Logger.error("DeviceManager", "setDevModel.............................异步设置 设备模式...1");
			// The async path hands the mode to a ConnectDeviceTask on a new thread; the caller
			// learns the result only from broadcasts.
			new Thread(new ConnectDeviceTask(this, model)).start();

		} else {
			Logger.error("DeviceManager", "setDevModel............................同步设置 设备模式");
			// The sync path runs setMode, with its frame waits and retry, on the caller's thread.
			setMode(model, 0);
		}

	}

	/**
	 * 记录设备类型
	 * 
	 * @param devType
	 */
	public final void setDevType(final DeviceType devType) {
		this.devType = devType;
	}

	/**
	 * 发送检查设备的广播
	 * 
	 * @param requester
	 */
	public final <T> void sendCheckDevsRequest(Class<T> requester) {

		Logger.verbose("DeviceManager", "sendCheckDevsRequest...............发送检查设备广播");
		// The request is broadcast only when no device is connected; the requester's class name
		// travels as an extra.
		if (IControlApplication.getAppContext() != null && (device == null || !device.isConnected())) {
			Intent intent = new Intent("intent_action_check_devices_request");
			intent.putExtra("intent_params_device_check_requeter", requester.getName());
			IControlApplication.getAppContext().sendBroadcast(intent);

		}

	}

	public final DeviceType getPendingDevType() {
		return devType;
	}

	public final void initDevManager() {
		Logger.error("DeviceManager", "initDevManager..............begin");
		// The order matters. app is set before initDevs, which otherwise does nothing, and the
		// handler is created last, so red-light broadcasts need this method to have finished.
		final int skd_version = Build.VERSION.SDK_INT;

		Logger.warn("DeviceManager", "skd_version=" + skd_version);
		// SDK levels below 11 give no USB support; for example, level 10 leaves usbSupported
		// false.
		if (skd_version < 11) { // Build.VERSION_CODES.HONEYCOMB
			usbSupported = false;
		} else {
			usbSupported = true;
		}

		initialized = true;

		// 注册广播接收器
		receiver = new DeviceReceiver(this);
		app = (IControlApplication) IControlApplication.getAppContext().getApplicationContext();
		// 初始化支持的设备列表
		initDevs();
		final IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_device_check_failure");
		filter.addAction("intent_action_device_check_success");
		filter.addAction("intent_action_device_checking");
		filter.addAction("intent_action_check_devices_request");
		filter.addAction("intent_action_check_devices_user_select");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_ATTACHED");
		filter.addAction("com.elnotra.dev.audiodevice.action.DEVICE_DETACHED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_CONNECTED");
		filter.addAction("com.elnotra.netservice.USBService.action.USB_DISCONNECTED");
		// The receiver hears check results, check requests, user selection, and audio and USB
		// attach and detach events.
		IControlApplication.getAppContext().registerReceiver(receiver, filter);

		// 获取各个辅助对象
		irSender = DeviceHolder.getInstance();
		prefs = AppPreferences.getInstance();

		// The stored value of -1 means no device type was recorded yet. In that case USB_IXTETRO is
		// the default when USB is supported, and SMART_ZAZA otherwise.
		int typeIdx = AppPreferences.getInstance().getPreferences().getInt("vaiable_last_used_dev_type", -1);
		if (typeIdx == -1) {
			if (usbSupported) {
				typeIdx = DeviceType.USB_IXTETRO.getValue();
			} else {
				typeIdx = DeviceType.SMART_ZAZA.getValue();
			}
		}
		// The stored or default int is turned back into an enum value here.
		lastDevType = DeviceType.fromValue(typeIdx);

		// Built on the main looper, so tasks posted to it, such as RedLightTask, run on the main
		// thread.
		handler = new DeviceMessageHandler2(this, Looper.getMainLooper());

		Logger.error("DeviceManager", "initDevManager..............end");

	}

	public final boolean isInitialized() {

		return initialized;
	}

	/**
	 * If the device exists but reports a null type, the last used type is returned instead.
	 */
	public final DeviceType getDeviceType() {

		if (device != null && device.getDevType() != null) {
			Logger.info("DeviceManager", "getDeviceType.........####.......device.DevType=" + device.getDevType());
			return device.getDevType();
		} else {
			Logger.warn("DeviceManager", "getDeviceType......@@@..........lastDevType=" + lastDevType);
			return lastDevType;
		}
	}

	public final boolean isDevConnected() {
		if (device == null) {
			return false;
		} else {

			Logger.warn("DeviceManager", "isDevConnected................isConnected=" + device.isConnected());
			return device.isConnected();
		}
	}

	/**
	 * Unlike close, this keeps the device reference after closing it, and it also keeps irSender
	 * and handler.
	 */
	public final void release() {

		Logger.warn("DeviceManager", "destroyed...释放资源...device = " + device);

		if (receiver != null && IControlApplication.getAppContext() != null) {
			IControlApplication.getAppContext().unregisterReceiver(receiver);
		}

		receiver = null;
		initialized = false;
		app = null;
		if (device != null) {
			device.close();
		}

	}

	public final boolean isLearningSupported() {
		// isDevConnected runs first, so device is known to be non-null before supportLearning is
		// called. The IE_UART types are excluded even when the device supports learning.
		return isDevConnected() && device.supportLearning() && getDeviceType() != DeviceType.IE_UART && getDeviceType() != DeviceType.IE_UART2;
	}

	/**
	 * Created in initDevManager and used by sendRedLightBroadcast.
	 */
	Handler handler;

	public final Device getCurrentDevice() {
		return device;
	}

	public final void close() {
		Log.v("54321", "close aaaaaaaaaaaaaaaaaaaa");
		// Only a connected device is closed and dropped; a device that is already disconnected
		// stays referenced. The log text ties this call to the screen turning off.
		if (device != null && device.isConnected()) {
			Logger.error("DeviceManager", "close....手机灭屏，关闭已连接的设备 device -> " + device);
			device.close();
			Logger.warn("DeviceManager", "close... device.isConnected -> " + device.isConnected());
			device = null;
		}

	}
}
