package jmt.codebase;

import jmt.codebase.io.Resource;

/**
 * This interface is used to analyse resources.
 * The actual analysation methods have do be developed for each supported resource type.
 * 
 */
public interface ResourceAnalysationFacility {

    /**
     * Analyses a resource and calls the corresponding ResourceAnalysationFacilityListener to create database objects.
     *
     * @param r    a Resource.
     * @param rafl a ResourceAnalysationFacilityListener.
     * @throws AnalysationException if the resource cannot be analysed
     */
    void analyse(Resource r, ResourceAnalysationFacilityListener rafl) throws AnalysationException;
}
