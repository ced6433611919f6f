/*
 * Generic callback over two type parameters, handed a ContentMediator when loading completes.
 */
package app.ads2;

import mediation.ContentMediator;

public interface MediationAdLoader<MediationAdT, MediationAdCallbackT> {
    public void onAdLoaded(ContentMediator contentMediator);
}
