package jclient.page;

/** Told when a toggle of a mask panel changes. */
interface ToggleListener {
    void onItemToggled(MaskToggle item);
}
