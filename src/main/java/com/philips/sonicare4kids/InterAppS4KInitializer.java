/*
 * Bridges the app's native side and the peer reached through the InterApp plugin.
 * InitializeProviders registers one NativeDataProvider per ApplicationData id and one
 * NativeCommandProvider per ApplicationCommand, so each request from the peer lands in one of the
 * handlers built there. Data providers mostly fetch JSON through the TaskHandler's container
 * helpers and answer later with ProvideFormattedData and the request's replyTo. Command providers
 * either pull fresh data back with RequestUnityData and store it, or open screens and dialogs. All
 * handlers share mActivity, mTaskHandler, mHamburgerMenu and mActiveProfile, so initialize and an
 * active profile must be in place before the peer starts sending requests.
 */
package com.philips.sonicare4kids;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.philips.cl.di.ohc.kids.OHCApplication;
import com.philips.cl.di.ohc.kids.OrlandoMainActivity;
import com.philips.cl.di.ohc.kids.bedtime.Bedtime;
import com.philips.cl.di.ohc.kids.ble.S4KDeviceGattCallback;
import com.philips.cl.di.ohc.kids.dsc.sync.SyncErrorState;
import com.philips.cl.di.ohc.kids.hamburgerMenu.HamburgerMenu;
import com.philips.cl.di.ohc.kids.model.CallerDataCallback;
import com.philips.cl.di.ohc.kids.model.brushing.BrushingSession;
import com.philips.cl.di.ohc.kids.model.profile.Profile;
import com.philips.cl.di.ohc.kids.model.profileParentalAward.ProfileParentalAward;
import com.philips.cl.di.ohc.kids.model.unityProfile.UnityProfile;
import com.philips.cl.di.ohc.kids.task.TaskHandler;
import com.philips.cl.di.ohc.kids.userdata.UserSessionHelper;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog;
import com.philips.cl.di.ohc.kids.uiUtils.OHCDialog.DialogClickListener;
import com.philips.cl.di.ohc.kids.uiUtils.SyncErrorDialogHelper;
import com.philips.cl.di.ohc.kids.uiUtils.UiUtils;
import com.philips.cl.di.ohc.kids.utils.OHCLogger;
import com.philips.cl.di.ohc.kids.utils.SharedPreferencesHelper;
import com.philips.cl.di.ohc.kids.utils.StringUtilsKt;
import com.philips.sonicare4kids.activities.GamingActivity;
import com.belvofen.androidplugins.InterApp;
import com.belvofen.androidplugins.InterAppApi;
import com.belvofen.androidplugins.InterAppApi.ApiResult;
import com.belvofen.androidplugins.InterAppApi.ApplicationCommand;
import com.belvofen.androidplugins.InterAppApi.ApplicationData;
import com.belvofen.androidplugins.ProfileEvaluator;
import com.belvofen.androidplugins.interfaces.AllMilestonesCountDelegate;
import com.belvofen.androidplugins.interfaces.InterAppInitializer;
import com.belvofen.androidplugins.interfaces.NativeCommandProvider;
import com.belvofen.androidplugins.interfaces.NativeDataProvider;
import com.belvofen.androidplugins.interfaces.S4kMilestonesCountDelegate;
import com.belvofen.androidplugins.interfaces.UnityDataCallback;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own CallerDataCallback only for the kids dashboard chain started by
 * showKidsDashboardCommand; every other helper call in this class gets an anonymous callback
 * instead.
 */
public class InterAppS4KInitializer implements InterAppInitializer, CallerDataCallback {
	private File languagePackPath;
    /**
     * Profile that most data and command handlers read and write. It is set by setActiveProfile
     * and replaced each time the Profile data provider parses a fresh profile JSON. Handlers that
     * call getProfileID or getHandle on it need it to be non-null when they run.
     */
    private Profile mActiveProfile;
    /**
     * Serves as the context for content resolvers, preferences, UI-thread posts and activity
     * launches; it is null until initialize runs.
     */
    private GamingActivity mActivity;
    private HamburgerMenu mHamburgerMenu;
    /**
     * Taken from the application object in initialize; it supplies every container helper used
     * here for reading and storing data.
     */
    private TaskHandler mTaskHandler;
	private static final String TAG = InterAppS4KInitializer.class.getSimpleName();
	/**
	 * Digit table for unicodeEscape, indexed by a 4-bit nibble from 0 to 15.
	 */
	private static final char[] hexChar = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};

	/**
	 * Sends a boolean setting as 1 or 0 inside a small JSON object, through ProvideNativeData
	 * rather than ProvideFormattedData. For a dataId whose getValue() is 7 and a value of true,
	 * the payload is { "dataID": 7, "data": 1 }.
	 */
	private void settingsDataProvider(ApplicationData dataId, String replyTo, boolean value) {
		int numericBooleanValue = value ? 1 : 0;
		String dataString = String.format("{ \"dataID\": %d, \"data\": %d }", dataId.getValue(), numericBooleanValue);
		InterApp.getInstance().ProvideNativeData( dataString, replyTo );
	}

	private void printUnityProfileStats(String unityProfileStr) {
	}

	/**
	 * Builds the same payload shape as the boolean overload, with the int written as is; the login
	 * nudge provider uses this overload.
	 */
	private void settingsDataProvider(ApplicationData dataId, String replyTo, int value) {
		String dataString = String.format("{ \"dataID\": %d, \"data\": %d }", dataId.getValue(), value);
		InterApp.getInstance().ProvideNativeData( dataString, replyTo );
	}

	/**
	 * Builds every handler as an anonymous class and registers them all at the end, so nothing
	 * runs until the peer asks. Each handler returns APIResultSuccess at once. Handlers that fetch
	 * data answer from a callback by passing the same dataId and replyTo to ProvideFormattedData,
	 * so the reply may arrive after success has already been returned and is matched to its
	 * request by replyTo.
	 */
	@Override
    public void InitializeProviders(InterApp instance) {
        NativeDataProvider testDataProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.d(TAG, "Received :: " + ApplicationData.TestData);

                // Fixed sample payload that is sent back unchanged, whatever data is stored.
                String jsonData = "{\n" +
                        "  \"example\": \"test\",\n" +
                        "}";
                InterApp.getInstance().ProvideFormattedData(dataId, jsonData, replyTo);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeDataProvider profileProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
				//This method will return the Active Profile

				mTaskHandler.getUnityProfileDataContainerHelper().getUnityProfileAsJson(mActivity, new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        String unityProfileStr = (String) data;
						// Non-ASCII characters are escaped before the text is parsed and stored.
						// unicodeEscape returns an empty string for null input, so the parser
						// below gets an empty string in that case.
						unityProfileStr = unicodeEscape(unityProfileStr);
						OHCLogger.d(TAG, "Unity Profile:: " + data);

                        if (unityProfileStr == null) {
                            unityProfileStr = "";
                        }

						printUnityProfileStats(unityProfileStr);
                        UnityProfile unityProfile = new UnityProfile();
                        // mActiveProfile is replaced here from the fetched JSON. The smiggle,
                        // brushing session, award and handle handlers pass this object to their
                        // helpers afterwards.
                        mActiveProfile = unityProfile.getProfileFromUnityProfileJson(unityProfileStr);


                        // The current time in milliseconds serves as the request id, so two calls
                        // within the same millisecond get the same id. The full profile JSON stays
                        // in NativeDataStore under that id, and only a small object such as
                        // {"requestId": "12345"} is sent back to the peer.
                        String uuid = String.valueOf(System.currentTimeMillis());
                        NativeDataStore.setUnityProfileJson(uuid, unityProfileStr);
                        String jsonString = "{\"requestId\": \"" + uuid + "\"}";
                        InterApp.getInstance().ProvideFormattedData(dataId, jsonString, replyTo);
                    }
                }, SharedPreferencesHelper.getInstance(mActivity).getActiveProfileId(), mActivity.getContentResolver());

				return ApiResult.APIResultSuccess;
            }


        };
        NativeDataProvider smiggleProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the Smiggle Object for the active Profile

				mTaskHandler.getSmiggleContainerHelper().getSmiggleForUserProfileAsJson(new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        // A null result becomes an empty string, so unicodeEscape and the
                        // equalsIgnoreCase test below never see null.
                        String smiggleJson = (data == null) ? "" : (String) data;
						OHCLogger.d(TAG, "Unity Smiggle:: " + smiggleJson);
                        String escapedSmiggle =  unicodeEscape(smiggleJson);


                        // An empty result is still answered, with the empty string, so the
                        // requester gets a reply in either branch.
                        if(escapedSmiggle.equalsIgnoreCase(""))
                            InterApp.getInstance().ProvideFormattedData(dataId, escapedSmiggle, replyTo);

                        else {
							String unityMessageId = "";
							// The uuid is read only if the escaped text parses as a JSON object
							// with that key. A parse failure leaves unityMessageId empty and does
							// not stop the escaped text from being sent.
							try {
								JSONObject mainObj = new JSONObject(escapedSmiggle);
								 unityMessageId = mainObj.getString("uuid");
							} catch (JSONException e) {

							}
							InterApp.getInstance().ProvideFormattedData(dataId, escapedSmiggle, replyTo);
							OHCLogger.d(TAG, "Matching smiggle Id " + smiggleJson);

                        }
                    }
				}, mActiveProfile, mActivity.getContentResolver());

				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider brushingSessionsProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the Brushing Sessions for the active Profile

				mTaskHandler.getBrushingSessionContainerHelper().getAllBrushingSessionsAsJSON(new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        String brushingSessionsJson = (data == null) ? "" : (String) data;
						OHCLogger.d(TAG, "Unity Brushings:: " + brushingSessionsJson);
						InterApp.getInstance().ProvideFormattedData(dataId, brushingSessionsJson, replyTo);
					}

				}, mActiveProfile, mActivity.getContentResolver());

				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider profileAwardsProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the profile awards of the active Profile.

				mTaskHandler.getProfileAwardContainerHelper().getProfileAwardsAsJson(mActivity.getContentResolver(), mActiveProfile, new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        String profileAwardsJSON = (data == null) ? "" : (String) data;
						OHCLogger.d(TAG, "Unity ProfileAwards:: " + profileAwardsJSON);
                        InterApp.getInstance().ProvideFormattedData(dataId, profileAwardsJSON, replyTo);
                    }
				});
				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider profileParentAwardsProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the Parent awards for the active Profile, can be null.

				mTaskHandler.getProfileParentAwardContainerHelper().getProfileParentalAwardsForUserProfile(
						mActivity.getContentResolver(), new CallerDataCallback() {
							@Override
							public void onContainerResponse(int errCode, Object data) {
								List<ProfileParentalAward> profileParentAwardList = new ArrayList<>();

								String profileParentalAwardJSON = "";
								// With null data the reply is an empty string. A non-empty list is
								// first passed through StringUtilsKt.getValueFromKey with the
								// activity, and that result is what gets serialized. An empty list
								// skips that step and serializes as [].
								if (data != null) {

									try {
                                        profileParentAwardList = (ArrayList<ProfileParentalAward>) data;
                                        if (!profileParentAwardList.isEmpty())
                                            profileParentAwardList = StringUtilsKt.getValueFromKey(mActivity, profileParentAwardList);

                                        Gson gson = new Gson();
									   // The TypeToken keeps the element type, so Gson serializes
									   // the value as a List<ProfileParentalAward>.
									   Type listType =
									        new TypeToken<List<ProfileParentalAward>>() {
									            }.getType();

									  profileParentalAwardJSON = gson.toJson(profileParentAwardList,listType);
									} catch (Exception e) {
										profileParentalAwardJSON = "";
									}
								}
								OHCLogger.d(TAG, "Unity ParentalProfileAwards:: " + profileParentalAwardJSON);
								InterApp.getInstance().ProvideFormattedData(dataId, profileParentalAwardJSON, replyTo);
							}

						}, mActiveProfile);
				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider handleProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the last handle of the active profile.
				mTaskHandler.getHandleContainerHelper().getHandleDetailsForUserProfileAsJson(new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        String handleDetails = (data == null) ? "" : (String) data;
						OHCLogger.d(TAG, "Unity Handle:: " + handleDetails);
                        InterApp.getInstance().ProvideFormattedData(dataId, handleDetails, replyTo);
                    }
				}, mActiveProfile, mActivity.getContentResolver());
                return ApiResult.APIResultSuccess;
            }
        };

        NativeDataProvider awardsProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the global awards list (not awards of the user profiles).

				mTaskHandler.getAwardsContainerHelper().getAllAwardsAsJson(new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        String awardsJson = (data == null) ? "" : (String) data;
						OHCLogger.d(TAG, "Global Awards:: " + awardsJson);
						InterApp.getInstance().ProvideFormattedData(dataId, awardsJson, replyTo);
					}
				}, mActivity.getContentResolver());

				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider parentalAwardsProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                //This method will return the parents awards list (not awards of the user profiles)

				mTaskHandler.getParentAwardContainerHelper().getAllParentalAwardsAsJSON(new CallerDataCallback() {
					@Override
					public void onContainerResponse(int errCode, Object data) {
                        // Unlike the other data providers, a null result is passed on as null
                        // rather than as an empty string.
                        String parentAwardsJson = (data == null) ? null : (String) data;
						OHCLogger.d(TAG, "Parental Awards:: " + parentAwardsJson);
						InterApp.getInstance().ProvideFormattedData(dataId, parentAwardsJson, replyTo);
					}
				}, mActivity.getContentResolver());

				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider musicStatusProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.d(TAG, "Data requested for :: MUSIC STATUS");
                // Read synchronously from preferences and sent through settingsDataProvider, so
                // the peer gets 1 for on and 0 for off.
                boolean musicStatus = SharedPreferencesHelper.getInstance(mActivity).getMusicSetting();

				settingsDataProvider(dataId, replyTo, musicStatus);
				return ApiResult.APIResultSuccess;
			}
        };

        NativeDataProvider soundEffectsProvider = new NativeDataProvider() {
			@Override
			public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.d(TAG, "Data requested for :: SOUND EFFECTS STATUS");
                boolean soundEffectsStatus = SharedPreferencesHelper.getInstance(mActivity).getSoundSetting();

				settingsDataProvider(dataId, replyTo, soundEffectsStatus);
				return ApiResult.APIResultSuccess;
			}
		};

        NativeDataProvider bedtimeProvider = new NativeDataProvider() {
			@Override
			public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
				// Bedtime is built from the activity and serialized with a Gson that only writes
				// fields marked with @Expose. Any other field of Bedtime stays out of the reply.
				Bedtime sparklyBedtime = new Bedtime(mActivity);
				Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
				String bedtimeJSON = gson.toJson(sparklyBedtime);
				OHCLogger.d(TAG, "Sparkly bedtime:: "+ bedtimeJSON);
				InterApp.getInstance().ProvideFormattedData(dataId, bedtimeJSON, replyTo);
				return ApiResult.APIResultSuccess;
			}
		};

		NativeDataProvider suspendStatusProvider = new NativeDataProvider() {
			@Override
			public ApiResult ProvideData(ApplicationData dataId, String replyTo) {

			    // Answers "0" while the class name of the top activity in the foreground task
			    // contains "Gaming", and "1" otherwise. getRunningTasks(1) asks for at most one
			    // task, the top one. For example, GamingActivity on top gives "0", while
			    // OrlandoMainActivity gives "1". The test is case-sensitive.
			    Context context = mActivity;

				mActivity.getApplicationContext();
				ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

				String topActivity = taskInfo.get(0).topActivity.getPackageName();
				String className =taskInfo.get(0).topActivity.getClassName();

				if (className.contains("Gaming"))
				{
					InterApp.getInstance().ProvideFormattedData(dataId, "0", replyTo);
				}
				else
				{
					InterApp.getInstance().ProvideFormattedData(dataId, "1", replyTo);
				}

				return ApiResult.APIResultSuccess;
			}
		};

        NativeDataProvider queryStringProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                // Only logs, at error level, and sends no data back, yet still returns success.
                // The invocation parameters provider below does the same.
                OHCLogger.e(TAG, "Received:: " + ApplicationData.UnityQueryResult);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeDataProvider invocationParametersProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.e(TAG, "Received:: " + ApplicationData.UnityInvocationParameters);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeDataProvider loginNudgeProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.d(TAG, "Data requested for :: Onboarding Badge STATUS");
                // The nudge value is sent as a number through the int overload of
                // settingsDataProvider.
                int displayOnBoardingBadge = UiUtils.getNudgeDisplayValue();

                settingsDataProvider(dataId, replyTo, displayOnBoardingBadge);
                return ApiResult.APIResultSuccess;
            }
        };


        NativeDataProvider dataSyncStatusProvider = new NativeDataProvider() {
            @Override
            public ApiResult ProvideData(ApplicationData dataId, String replyTo) {
                OHCLogger.d(TAG, "Data requested for :: DATA SYNC STATUS");
                // Sends 1 only when the stored sync error state is anything other than
                // RESTORE_SUCCESSFUL and a user is logged in. If either condition fails, it sends
                // 0.
                boolean isEnable = SharedPreferencesHelper.getInstance(mActivity).getErrorStateEnum() != SyncErrorState.RESTORE_SUCCESSFUL;
                boolean isLoggedIn = UserSessionHelper.isUserLoggedIn();
                settingsDataProvider(dataId, replyTo, isEnable && isLoggedIn);
                return ApiResult.APIResultSuccess;
            }
        };

        // These three test commands only log and report success; they touch no data.
        NativeCommandProvider testCommandProvider = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				OHCLogger.d(TAG, "Received :: " + ApplicationCommand.TestCommand);
				return ApiResult.APIResultSuccess;
			}
		};

        NativeCommandProvider updateTestDataProvider = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                OHCLogger.e(TAG, "Received:: " + ApplicationCommand.UpdateTestData);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider showTestViewProvider = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                OHCLogger.e(TAG, "Received:: " + ApplicationCommand.ShowTestView);
                return ApiResult.APIResultSuccess;
            }
        };

		/*Command providers */
        NativeCommandProvider updateProfileCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                // Commands carry no payload. This one asks the peer for its Profile data and
                // handles the reply in the callback. The reply must be a JSON object whose "data"
                // string holds the profile. A missing key or invalid JSON is caught and only
                // logged, and nothing is stored.
                InterApp.getInstance().RequestUnityData(ApplicationData.Profile, new UnityDataCallback() {
                    @Override
                    public void CallbackData(String jsonString) {
                        OHCLogger.d(TAG, "Update Profile:: " + jsonString);
                        try {
                            JSONObject mainObj = new JSONObject(jsonString);
                            String data = mainObj.getString("data");
                            OHCLogger.d(TAG, "Update Profile with data::" + data);

                            // Reads mActiveProfile, so a profile must already be active by the
                            // time this reply arrives.
                            OHCLogger.d(TAG, "Profile Handle UUID:: " + mActiveProfile.getHandle());
                            //Store unityProfile to the App
                            mTaskHandler.getUnityProfileDataContainerHelper().parseUnityProfile(mActivity, new CallerDataCallback() {
                                @Override
                                public void onContainerResponse(int errCode, Object data) {

                                }
                            }, data, mActivity.getContentResolver(), mActiveProfile);
                        } catch (JSONException e) {
                            OHCLogger.e(TAG, "JSON Exception:: " + e.getStackTrace());
                        }
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider updateProfileSmiggleCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                // The "data" string must itself parse as a JSON object with a "uuid" key. That
                // uuid is read before anything is stored, so a smiggle without one is neither
                // stored nor recorded in preferences.
                InterApp.getInstance().RequestUnityData(ApplicationData.ProfileSmiggle, new UnityDataCallback() {
                    @Override
                    public void CallbackData(String jsonString) {
                        try {
                            JSONObject mainObj = new JSONObject(jsonString);
                            String data = mainObj.getString("data");

							JSONObject dataObj = new JSONObject(data);
							String uuid = dataObj.getString("uuid");

                            OHCLogger.d(TAG, "Update Profile with data::" + data);
                            mTaskHandler.getSmiggleContainerHelper().storeSmiggleToDB(new CallerDataCallback() {
								@Override
								public void onContainerResponse(int errCode, Object data) {

								}
							}, data, mActivity.getContentResolver());

                            // Records the profile id together with the smiggle uuid right after
                            // storeSmiggleToDB is called. This line does not wait for the store
                            // callback to run.
                            SharedPreferencesHelper.getInstance(mActivity.getApplicationContext()).storeProfileandSparkly(mActiveProfile.getProfileID(), uuid);

						} catch (JSONException e) {
                            OHCLogger.e(TAG, "JSON Exception:: " + e.getStackTrace());
                        }
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider updateBrushingSessionsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                // The "data" string is read by Gson as a list of BrushingSession and handed to the
                // helper for mActiveProfile.
                InterApp.getInstance().RequestUnityData(ApplicationData.ProfileBrushingSessions, new UnityDataCallback() {
                    @Override
                    public void CallbackData(String jsonString) {
                        try {
                            JSONObject mainObj = new JSONObject(jsonString);
                            String data = mainObj.getString("data");
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<BrushingSession>>(){}.getType();
                            List<BrushingSession> listBrushingSession = gson.fromJson(data, listType);

							// Only the first session in the list is inspected, if there is one.
							// A session whose type is not "Manual" (compared ignoring case, a
							// missing type included) takes the id last
							// stored by S4KDeviceGattCallback instead of the one sent by Unity.
							if(!listBrushingSession.isEmpty() && !"Manual".equalsIgnoreCase(listBrushingSession.get(0).getBrushType())) {
								listBrushingSession.get(0).setSessionId(S4KDeviceGattCallback.lastStoredSessionId);

								OHCLogger.d("Session1", "Session id of online Session " + S4KDeviceGattCallback.lastStoredSessionId);
								OHCLogger.d(TAG, "Session id change " + S4KDeviceGattCallback.lastStoredSessionId);
								OHCLogger.d("Session1", "Update ProfileBrushingSessions with data::" + data);
							}
                            // Stored after any id replacement above, so a first session that is
                            // not Manual is saved with the id taken from S4KDeviceGattCallback.
                            mTaskHandler.getBrushingSessionContainerHelper().storeBrushingSessionsToDB(
                                    new CallerDataCallback() {
                                        @Override
                                        public void onContainerResponse(int errCode,
                                                Object data) {
                                        }

                                    }, listBrushingSession, mActiveProfile,
                                    mActivity.getContentResolver());

                        } catch (JSONException e) {
                            OHCLogger.e(TAG, "JSON Exception:: " + e.getStackTrace());
                        }
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider updateProfileAwardsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                InterApp.getInstance().RequestUnityData(ApplicationData.ProfileAwards, new UnityDataCallback() {
					@Override
					public void CallbackData(String jsonString) {
						try {
                            JSONObject mainObj = new JSONObject(jsonString);
                            String data = mainObj.getString("data");
                            OHCLogger.d(TAG, "Update ProfileAwards with data::" + data);
                            // Passes the raw "data" JSON on. The helper parses it for
                            // mActiveProfile and receives both the content resolver and the
                            // application context.
                            mTaskHandler.getProfileAwardContainerHelper().storeNewProfileAwardToStoreFromJson(new CallerDataCallback() {
								@Override
								public void onContainerResponse(int errCode, Object data) {

								}
							}, mActiveProfile, data, mActivity.getContentResolver(), mActivity.getApplicationContext());

						} catch (JSONException e) {
                            OHCLogger.e(TAG, "JSON Exception:: " + e.getStackTrace());
						}
					}
				});
				return ApiResult.APIResultSuccess;
			}
        };

        NativeCommandProvider updateProfileParentAwardsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                InterApp.getInstance().RequestUnityData(ApplicationData.ProfileParentAwards, new UnityDataCallback() {
					@Override
					public void CallbackData(String jsonStr) {
						try {

							String unicodeString = unicodeEscape(jsonStr);
							JSONObject mainObj = new JSONObject(unicodeString);
							String data = mainObj.getString("data");
							OHCLogger.d(TAG, "Update ProfileParentalAwards with data::" + data);
							// Once the parental awards are stored, broadcast that they were updated
							mTaskHandler.getProfileParentAwardContainerHelper().storeProfileParentalAwardsToStoreForProfileFromJSON(mActivity.getContentResolver(), new CallerDataCallback() {
								@Override
								public void onContainerResponse(int errCode, Object data) {
									// The broadcast goes out on every store callback, whatever
									// errCode reports.
									Intent intent = new Intent("com.philips.cl.di.ohc.kids.PARENTAL_AWARDS_UPDATED");
									mActivity.getApplicationContext().sendBroadcast(intent);
								}
							}, mActiveProfile, data);

						} catch (JSONException e) {
                            OHCLogger.e(TAG, "JSON Exception:: " + e.getStackTrace());
						}
					}
				});
				return ApiResult.APIResultSuccess;
			}
        };

        NativeCommandProvider updateHandleCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                // The handle uuid is set on mActiveProfile before the store is attempted, so the
                // in-memory profile carries the new handle whatever the store reports.
                InterApp.getInstance().RequestUnityData(ApplicationData.BrushHandle, new UnityDataCallback() {
                    @Override
                    public void CallbackData(String jsonString) {

                        try {
                            JSONObject mainObj = new JSONObject(jsonString);
                            String dataJsonString = mainObj.getString("data");

							JSONObject dataObj = new JSONObject(dataJsonString);
							final String uuid = dataObj.getString("uuid");

							mActiveProfile.setHandle(uuid);
                            OHCLogger.d(TAG, "Update Handle with data::" + dataJsonString + " Handle UUID:: " + uuid );

                            mTaskHandler.getHandleContainerHelper().storeHandleFromJSONForProfile(new CallerDataCallback() {
                                        @Override
                                        public void onContainerResponse(int errCode, Object data) {

                                            // The store result is cast to Integer. Only a value
                                            // above zero links the handle uuid to the profile
                                            // through OHBTWrapper and adds a profile entry in
                                            // preferences; a result of 0 or less leaves both
                                            // untouched.
                                            if((Integer)data > 0) {
                                                OHBTWrapper.assignProfileForHandle(uuid,mActiveProfile.getProfileID());
                                                SharedPreferencesHelper.getInstance(mActivity).addProfileEntry(mActiveProfile.getProfileID());
                                            }
                                        }
                                    }, dataJsonString,
                                    mActiveProfile, mActivity.getContentResolver());


                        } catch (JSONException e) {
                            // Logs the raw reply rather than the exception, for both invalid JSON
                            // and a missing "data" or "uuid" key.
                            OHCLogger.e(TAG, "Handle JSON Exception Data:: " + jsonString);
                        }
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider updateAwardsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                InterApp.getInstance().RequestUnityData(ApplicationData.Awards, new UnityDataCallback() {
                    @Override
                    public void CallbackData(String jsonString) {
                        try {
                            JSONObject mainObj = new JSONObject(jsonString);
							String data = mainObj.getString("data");
							OHCLogger.d(TAG, "Update Global Awards with data::" + data);
							// Passes the "data" JSON to the helper with only the content resolver,
							// because global awards belong to no profile; the store result is
							// ignored.
							mTaskHandler.getAwardsContainerHelper().storeAwardsToStoreFromJson(new CallerDataCallback() {
								@Override
								public void onContainerResponse(int errCode, Object data) {

								}
							}, data, mActivity.getContentResolver());

						} catch (JSONException e) {
                            OHCLogger.e(TAG, "Awards JSON Exception Data:: " + jsonString);
                        }
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        // Accepts the command and returns success without requesting or storing anything.
        NativeCommandProvider updateParentalAwardsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider updateLocaleCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                OHCLogger.e(TAG, "Received:: " + ApplicationCommand.UpdateLocale);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider showProfilesCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				// Starts OrlandoMainActivity with no extras, the same launch that goBackCommand
				// makes. showParentsDashboardCommand differs only by setting the
				// showParentsDashboard extra to true.
				Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
				mActivity.startActivity(intent);
				return ApiResult.APIResultSuccess;
			}
		};

		NativeCommandProvider showSettingsCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				// Posted with runOnUiThread, so the menu is shown on the UI thread. If the caller
				// is already on that thread, Android runs the Runnable at once.
				mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHamburgerMenu.showHamburgerMenu();
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        // Starts a two-step chain that ends in onContainerResponse: first the profile JSON for
        // mActiveProfile's id, then its profile details. The dashboard opens only after both
        // replies have come back.
        NativeCommandProvider showKidsDashboardCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                //Requests the active unity profile; the result arrives in onContainerResponse
                mTaskHandler.getUnityProfileDataContainerHelper().getUnityProfileAsJson(mActivity, InterAppS4KInitializer.this,
						mActiveProfile.getProfileID(), mActivity.getContentResolver());
				return ApiResult.APIResultSuccess;
			}
        };

        NativeCommandProvider showParentsDashboardCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
				intent.putExtra("showParentsDashboard", true);
				mActivity.startActivity(intent);
				return ApiResult.APIResultSuccess;
			}
		};

		NativeCommandProvider showFAQsCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mHamburgerMenu.showFAQs();
                    }
                });
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider showDataSyncErrorCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any exception from showing the dialog is caught and logged, so a
                            // failure here does not reach the Runnable's caller.
                            SyncErrorDialogHelper.INSTANCE.showErrorDialogIfNeeded(mActivity.getSupportFragmentManager());
                        } catch (Exception e) {
                            OHCLogger.e(TAG, "Exception in showing Data Sync Error Dialog");
                        }
					}
				});
				return ApiResult.APIResultSuccess;
			}
		};

		NativeCommandProvider switchToBackgroundCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
                OHCLogger.e(TAG, "Received:: " + ApplicationCommand.SwitchToBackgroundMode);
                return ApiResult.APIResultSuccess;
            }
        };

        NativeCommandProvider showTradeupPopupCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                // The trade-up entry path is set to 0 before the dialog opens. Dialog type 6 is
                // passed to OHCDialog as is.
                SharedPreferencesHelper.getInstance(mActivity).setTradeUpEntryPath(0);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new OHCDialog(mActivity, 6, new DialogClickListener() {
                            @Override
                            public void onClick(View view, OHCDialog dialog) {
                                // The three checks are independent ifs. Close dismisses the
                                // dialog, while learn more and buy now open their string resources
                                // as URLs with ACTION_VIEW and leave the dialog open.
                                if (view.getId() == R.id.close_button) {
                                    dialog.dismiss();
                                }
                                if (view.getId() == R.id.learn_more_btn) {
                                    String learnMoreUrl = mActivity.getResources().getString(R.string.learn_more_text);
                                    Uri uri = Uri.parse(learnMoreUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mActivity.startActivity(intent);
                                }
                                if (view.getId() == R.id.buy_now_btn) {
                                    String learnMoreUrl = mActivity.getResources().getString(R.string.buy_now_text);
                                    Uri uri = Uri.parse(learnMoreUrl);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    mActivity.startActivity(intent);
                                }
                            }
                        });
					}
				});
				return ApiResult.APIResultSuccess;
			}
        };

        NativeCommandProvider receiveQueryResultsCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				OHCLogger.e(TAG, "Received:: " + ApplicationCommand.ReceiveUnityQueryResults);
				return ApiResult.APIResultSuccess;
			}
        };

        NativeCommandProvider receiveInvocationResultsCommand = new NativeCommandProvider() {
            @Override
            public ApiResult CallCommand(ApplicationCommand cmd) {
                OHCLogger.e(TAG, "Received:: " + ApplicationCommand.ReceiveUnityInvocationResults);
                return ApiResult.APIResultSuccess;
            }
        };

		NativeCommandProvider goBackCommand = new NativeCommandProvider() {
			@Override
			public ApiResult CallCommand(ApplicationCommand cmd) {
				Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
				mActivity.startActivity(intent);
				return ApiResult.APIResultSuccess;
			}
		};

		/*Data Providers)*/
		instance.SetNativeDataProvider(testDataProvider, InterAppApi.ApplicationData.TestData);
		instance.SetNativeDataProvider(profileProvider, InterAppApi.ApplicationData.Profile);
		instance.SetNativeDataProvider(smiggleProvider, InterAppApi.ApplicationData.ProfileSmiggle);
		instance.SetNativeDataProvider(brushingSessionsProvider, InterAppApi.ApplicationData.ProfileBrushingSessions);
		instance.SetNativeDataProvider(profileAwardsProvider, InterAppApi.ApplicationData.ProfileAwards);
		instance.SetNativeDataProvider(profileParentAwardsProvider, InterAppApi.ApplicationData.ProfileParentAwards);
		instance.SetNativeDataProvider(handleProvider, InterAppApi.ApplicationData.BrushHandle);
		instance.SetNativeDataProvider(awardsProvider, InterAppApi.ApplicationData.Awards);
		instance.SetNativeDataProvider(parentalAwardsProvider, InterAppApi.ApplicationData.ParentalAwards);
		instance.SetNativeDataProvider(musicStatusProvider, InterAppApi.ApplicationData.MusicStatus);
		instance.SetNativeDataProvider(soundEffectsProvider, InterAppApi.ApplicationData.SoundEffectStatus);
		instance.SetNativeDataProvider(bedtimeProvider, ApplicationData.SparklyBedtime);
		instance.SetNativeDataProvider(queryStringProvider, ApplicationData.UnityQueryString);
		instance.SetNativeDataProvider(invocationParametersProvider, ApplicationData.UnityInvocationParameters);
		instance.SetNativeDataProvider(suspendStatusProvider, ApplicationData.UnitySuspendStatus);
		instance.SetNativeDataProvider(loginNudgeProvider, ApplicationData.LoginNudgeStatus);
		instance.SetNativeDataProvider(dataSyncStatusProvider, ApplicationData.DataSyncErrorState);

        /*Command Providers*/
		instance.SetNativeCommandProvider(testCommandProvider, InterAppApi.ApplicationCommand.TestCommand);
        instance.SetNativeCommandProvider(updateTestDataProvider, ApplicationCommand.UpdateTestData);
        instance.SetNativeCommandProvider(showTestViewProvider, ApplicationCommand.ShowTestView);
        instance.SetNativeCommandProvider(updateProfileCommand, ApplicationCommand.UpdateProfile);
        instance.SetNativeCommandProvider(updateProfileSmiggleCommand, ApplicationCommand.UpdateProfileSmiggle);
        instance.SetNativeCommandProvider(updateBrushingSessionsCommand, ApplicationCommand.UpdateProfileBrushingSessions);
        instance.SetNativeCommandProvider(updateProfileAwardsCommand, ApplicationCommand.UpdateProfileAwards);
        instance.SetNativeCommandProvider(updateProfileParentAwardsCommand, ApplicationCommand.UpdateProfileParentAwards);
        instance.SetNativeCommandProvider(updateHandleCommand, ApplicationCommand.UpdateHandle);
        instance.SetNativeCommandProvider(updateAwardsCommand, ApplicationCommand.UpdateAwards);
        instance.SetNativeCommandProvider(updateParentalAwardsCommand, ApplicationCommand.UpdateParentalAwards);
        instance.SetNativeCommandProvider(updateLocaleCommand, ApplicationCommand.UpdateLocale);
		instance.SetNativeCommandProvider(showProfilesCommand, ApplicationCommand.ShowProfiles);
		instance.SetNativeCommandProvider(showSettingsCommand, ApplicationCommand.ShowSettings);
        instance.SetNativeCommandProvider(showKidsDashboardCommand, ApplicationCommand.ShowKidsDashboard);
		instance.SetNativeCommandProvider(showParentsDashboardCommand, ApplicationCommand.ShowParentsDashboard);
		instance.SetNativeCommandProvider(showFAQsCommand, ApplicationCommand.ShowFAQs);
		instance.SetNativeCommandProvider(switchToBackgroundCommand, ApplicationCommand.SwitchToBackgroundMode);
		instance.SetNativeCommandProvider(showTradeupPopupCommand, ApplicationCommand.ShowTradeupPopup);
		instance.SetNativeCommandProvider(receiveQueryResultsCommand, ApplicationCommand.ReceiveUnityQueryResults);
        instance.SetNativeCommandProvider(receiveInvocationResultsCommand, ApplicationCommand.ReceiveUnityInvocationResults);
        instance.SetNativeCommandProvider(showDataSyncErrorCommand, ApplicationCommand.ShowDataSyncError);
		instance.SetNativeCommandProvider(goBackCommand, ApplicationCommand.GoBackToKidsDashboard);
	}

	/**
	 * Must run before the peer sends any request, since every handler reads mActivity or
	 * mTaskHandler. It also installs the ProfileEvaluator receivers, which store the milestone
	 * counts they are given through the application's milestone helper.
	 */
	public void initialize(GamingActivity activity, HamburgerMenu hamburgerMenu) {
	    mActivity = activity;
	    mHamburgerMenu = hamburgerMenu;
	    mTaskHandler = ((OHCApplication)activity.getApplication()).getTaskHandler();
		// These are static fields on ProfileEvaluator, so a later call to initialize replaces the
		// receivers for every user of that class.
		ProfileEvaluator.evaluatedAllMilestonesReceiver = new AllMilestonesCountDelegate() {
			@Override
			public void handleAllMilestonesCount(int count) {
			    ((OHCApplication)mActivity.getApplication()).getMilestoneHelper().setAllMilestone(count);
				// After the count is stored, an intent with this action is handed to
				// LocalBroadcastManager.sendBroadcast. The S4K count below is stored with no intent.
				Intent intent = new Intent("com.philips.sonicare4kids.EVALUATED_PROFILE_ALL_MILESTONES");
				androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
			}
		};
		ProfileEvaluator.evaluatedS4kMilestonesReceiver = new S4kMilestonesCountDelegate() {
			@Override
			public void handles4kMilestonesCount(int count) {
                ((OHCApplication)mActivity.getApplication()).getMilestoneHelper().setS4kMilestone(count);

            }
		};
	}

    /**
     * Handles both steps of the kids dashboard chain, keyed by errCode; any other code is ignored.
     * Code 102 carries the profile JSON string, which is sent to both milestone evaluations.
     * Profile details are then requested with this object as the callback. A reply with code 20 is
     * cast to Profile and passed to OrlandoMainActivity with showKidsDashboard set to true.
     */
    @Override
    public void onContainerResponse(int errCode, Object data) {
	    if (errCode == 102) {
            String unityPorfileStr = (String) data ;
            ProfileEvaluator.requestAllMilestonesEvaluation(unityPorfileStr);
			ProfileEvaluator.requestS4KMilestonesEvaluation(unityPorfileStr);
			mTaskHandler.getProfileContainerHelper().
					getProfileDetailsForId(this, mActiveProfile.getProfileID(), mActivity.getContentResolver());
        } else if (errCode == 20) {
            // Declared final so the Runnable can capture it; the launch itself runs on the UI
            // thread.
            final Profile profile = (Profile) data;
			mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(mActivity, OrlandoMainActivity.class);
                    intent.putExtra("showKidsDashboard", true);
					intent.putExtra("activeProfile", profile);
					mActivity.startActivity(intent);
                }
            });
        }
    }

    /**
     * Sets the profile the handlers use until it is replaced here again or by the Profile data
     * provider.
     */
    public void setActiveProfile(Profile mActiveProfile) {
        this.mActiveProfile = mActiveProfile;
    }

	// Escapes every non-ASCII character as a \\uXXXX sequence
	private static String unicodeEscape(String s) {
		// Returns an empty string for null or empty input.
		StringBuilder sb = new StringBuilder();
		if(s!=null && s.length() > 0){
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				if (c >> 7 > 0) {
					sb.append("\\u");
					sb.append(hexChar[(c >> 12) & 0xF]);
					sb.append(hexChar[(c >> 8) & 0xF]);
					sb.append(hexChar[(c >> 4) & 0xF]);
					sb.append(hexChar[c & 0xF]);
				} else {
					sb.append(c);

				}
			}
		}
		return sb.toString();
	}

	/**
	 * Appends the text and a line break to UnityProfile.txt in a DBUnityString folder on external
	 * storage, creating the folder when it is missing. Any IOException is dropped, so the caller
	 * gets no sign of failure.
	 */
	private void writeToFile(String data) {

		try {
			File root = new File(Environment.getExternalStorageDirectory(), "DBUnityString");
			if (!root.exists()) {
				root.mkdirs();
			}
			File gpxfile = new File(root, "UnityProfile.txt");
			BufferedWriter bw = new BufferedWriter(
					new FileWriter(gpxfile, true));
			bw.write(data);
			bw.newLine();
			bw.flush();
			bw.close();

		} catch (IOException e) {
		}

	}
}
