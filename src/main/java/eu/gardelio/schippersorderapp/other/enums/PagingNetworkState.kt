package eu.gardelio.schippersorderapp.other.enums

/**
 * A class that can provide the ui with the state of the network.
 */
class PagingNetworkState(private val status: Status, private val msg: String) {

    enum class Status {
        RUNNING,
        SUCCESS,
        FAILED
    }

    companion object {
        /**
         * Shared immutable instances, so one object serves every caller.
         */
        val successState =
            PagingNetworkState(Status.SUCCESS, "Success")
        val runningState =
            PagingNetworkState(Status.RUNNING, "Running")
    }

}
