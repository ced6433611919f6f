package appset;

/**
 * AppSetCallbackStub casts itself to this type, so every stub instance must extend it.
 */
public abstract class AbstractAppSetCallback extends AppSetCallbackStub {
}
