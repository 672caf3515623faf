package app.ride

import com.dormeria.lib.api.models.ApiOfferedSolution

object SolutionLookup {
    fun find(snapshot: OfferSnapshot, solutionId: String?): ApiOfferedSolution? =
        snapshot.solutions.firstOrNull { it.id == solutionId }

    fun findSolution(snapshot: OfferSnapshot, solutionId: String?): ApiOfferedSolution? = find(snapshot, solutionId)
}

fun OfferSnapshot.findSolution(solutionId: String?): ApiOfferedSolution? = SolutionLookup.find(this, solutionId)

fun findOfferedSolution(snapshot: OfferSnapshot, solutionId: String?): ApiOfferedSolution? = SolutionLookup.find(snapshot, solutionId)
