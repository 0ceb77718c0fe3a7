package app.hilt.component;

import generated.GeneratedComponentMarker;

import viewmodels.ViewModelComponentHolder;

/**
 * Base for ViewModelFactories, which supplies the map of view model providers.
 */
public abstract class ViewModelComponentBase implements ViewModelComponentHolder.ViewModelFactoryOwner, GeneratedComponentMarker {

}
