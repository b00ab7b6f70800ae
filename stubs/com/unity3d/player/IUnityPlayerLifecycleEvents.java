// Stand-in for the Unity engine's player lifecycle callback interface: the two callbacks
// GamingActivity implements. The stand-in player calls onUnityPlayerQuitted when quit() is called.
package com.unity3d.player;

public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
