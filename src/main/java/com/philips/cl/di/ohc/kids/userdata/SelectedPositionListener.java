/*
 * Receives a tapped row's list index; CountrySelectionFragment stores it for confirmation.
 */
package com.philips.cl.di.ohc.kids.userdata;

interface SelectedPositionListener {
  void setPosition(int position);
}
